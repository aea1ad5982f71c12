/*
 * Drives MainActivity and WonderDetailActivity under Robolectric and checks what the user sees and
 * the intents that are sent. The h2000dp qualifier makes the screen tall enough for the
 * RecyclerView to lay out all eight rows, since it creates views only for visible ones. The
 * helpers build a WonderList from JSON, start the detail screen with it as EXTRA_DATA, and open
 * the header's dialog.
 */
package com.raldezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.transition.Slide;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldezo.model.WonderList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WondersTest {

    /**
     * org.json accepts single-quoted strings, which keeps the literal free of escapes; the wiki
     * value has text before the URL, so the detail screen must find the link inside that text.
     */
    private static final String TAJ = "{'id':'2','name':'Taj Mahal','lat':'27.17','lang':'78.04',"
            + "'description':'A mausoleum.','wiki':'Wiki: https://en.wikipedia.org/wiki/Taj_Mahal'}";

    private static WonderList wonder(String json) throws Exception {
        return new WonderList(new JSONObject(json));
    }

    private static WonderDetailActivity detail(String json) throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_DATA", wonder(json));
        return Robolectric.buildActivity(WonderDetailActivity.class, intent).setup().get();
    }

    private static Dialog headerDialog(String json) throws Exception {
        WonderDetailActivity activity = detail(json);
        activity.findViewById(R.id.header).performClick();
        // The dialog fragment is added by a fragment transaction that runs on the main looper, so
        // the looper must be idled before findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is ImageDialogFragment's class name, so the detail screen must show the fragment
        // under exactly that tag.
        return ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ImageDialogFragment.class.getName())).getDialog();
    }

    private static int picture(Dialog dialog) {
        // AlertDialog places a setView view inside the frame with id custom, so its first child is
        // the ImageView that ImageDialogFragment made.
        ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsEveryWonder() {
        RecyclerView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.rv_wonders);
        List<CharSequence> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_wonder_name)).getText());
        }
        // The expected order is the order of the JSON array, since loadWonders adds the objects in
        // array order.
        assertEquals(Arrays.asList("Christ the Redeemer", "Taj Mahal", "Machu Picchu", "Chichén Itzá", "Colosseum",
                "Petra", "Great Wall of China", "Great Pyramid of Giza"), names);
    }

    @Test
    public void tappingRowOrNavigateOpensThatWonder() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_wonders);
        // Child 2 is the third row, which the order above makes Machu Picchu.
        list.getChildAt(2).performClick();
        assertOpened(main, "Machu Picchu");
        // navigate gets the first row as its view but Taj Mahal's data, so this checks that the
        // intent carries the given wonder rather than the row's.
        WonderDetailActivity.navigate(main, list.getChildAt(0), wonder(TAJ));
        assertOpened(main, "Taj Mahal");
    }

    private static void assertOpened(MainActivity main, String name) {
        // getNextStartedActivity consumes the intent, so each call sees the next start in order.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WonderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(name, started.<WonderList>getParcelableExtra("EXTRA_DATA").getName());
    }

    @Test
    public void wonderSurvivesParcel() throws Exception {
        Parcel parcel = Parcel.obtain();
        // writeParcelable writes the class name before the fields; rewinding to position 0 lets
        // readParcelable find CREATOR and build a copy.
        parcel.writeParcelable(wonder(TAJ), 0);
        parcel.setDataPosition(0);
        WonderList copy = parcel.readParcelable(WonderList.class.getClassLoader());
        assertEquals(Arrays.asList("2", "Taj Mahal", "27.17", "78.04", "A mausoleum.", "Wiki: https://en.wikipedia.org/wiki/Taj_Mahal"),
                Arrays.asList(copy.getId(), copy.getName(), copy.getLat(), copy.getLang(), copy.getDescription(), copy.getWiki()));
    }

    @Test
    public void detailShowsTheWonder() throws Exception {
        WonderDetailActivity activity = detail(TAJ);
        assertTrue(activity.getWindow().getEnterTransition() instanceof Slide);
        assertEquals("Taj Mahal", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("A mausoleum.", ((TextView) activity.findViewById(R.id.tv_description)).getText());
        Spanned wiki = (Spanned) ((TextView) activity.findViewById(R.id.tv_wiki)).getText();
        assertEquals("https://en.wikipedia.org/wiki/Taj_Mahal", wiki.getSpans(0, wiki.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void fabShowsWonderOnMap() throws Exception {
        WonderDetailActivity activity = detail(TAJ);
        activity.findViewById(R.id.fab).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Under the geo URI scheme, 0,0 with q searches for the given coordinates, and the name in
        // parentheses becomes the pin's label.
        assertEquals("geo:0,0?q=27.17,78.04(Taj Mahal)", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void headerShowsPictureDialog() throws Exception {
        Dialog dialog = headerDialog(TAJ);
        assertTrue(dialog.isShowing());
        assertEquals("Taj Mahal", ((TextView) dialog.findViewById(R.id.alertTitle)).getText());
        assertEquals(R.drawable.taj, picture(dialog));
        // Ids outside 1-8 get the launcher icon.
        assertEquals(R.mipmap.ic_launcher, picture(headerDialog(TAJ.replace("'2'", "'9'"))));
    }

    @Test
    public void upFinishesDetail() throws Exception {
        WonderDetailActivity activity = detail(TAJ);
        // android.R.id.home is the menu id that the toolbar's Up button sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
