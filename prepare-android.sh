#!/bin/bash
# Run by Maven before compiling: unpacks the support AARs that Maven copied to target/aar, puts their
# classes on the class path, and compiles the app's res/ and assets/ with theirs into R classes and
# target/resources.ap_.
set -euo pipefail
T="$PWD/target" FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
        for jar in "${aar%.aar}"/classes.jar "${aar%.aar}"/libs/*.jar; do
            [ ! -e "$jar" ] || unzip -qo "$jar" -d "$2"
        done
    done
    rm -rf "$2/META-INF"
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/aar/test-classes"
res=() packages=()
for dir in "$T"/aar/main/*/; do
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    [ ! -s "$dir/R.txt" ] || packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$FRAMEWORK" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
# aapt also writes Manifest.java, which the project already holds.
find "$T/generated-sources/r" -name Manifest.java -delete
