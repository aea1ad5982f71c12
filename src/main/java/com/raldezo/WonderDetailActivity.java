/*
 * Shows one wonder in detail. navigate packs a WonderList into the intent under EXTRA_DATA and
 * starts this activity with a shared-element scene transition. onCreate reads that parcel into
 * wonderData, then fills the collapsing toolbar, header image, description and linkified wiki
 * text. It also wires two clicks: the floating button opens a map view intent at the wonder's
 * coordinates, and tapping the header opens ImageDialogFragment with the same drawable.
 */
package com.raldezo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.transition.Slide;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldezo.model.WonderList;
import com.squareup.picasso.Picasso;

public class WonderDetailActivity extends AppCompatActivity {

    private WonderList wonderData;
    private static final String EXTRA_DATA = "EXTRA_DATA";

    public static void navigate(Activity activity, View transitionImage, WonderList wonder) {
        Intent intent = new Intent(activity, WonderDetailActivity.class);
        intent.putExtra(EXTRA_DATA, wonder);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, transitionImage,
                EXTRA_DATA
        );

        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityTransitions();
        setContentView(R.layout.fragment_wonder_detail);

        // Precondition: the intent must carry extras with a WonderList under EXTRA_DATA, as both
        // navigate and the list adapter provide. The click handlers below read wonderData later.
        wonderData = getIntent().getExtras().getParcelable(EXTRA_DATA);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a geo URI that searches for the coordinates, with the name as label. For
                // example, getLat 10.5, getLang -20.25 and name Foo give
                // geo:0,0?q=10.5,-20.25(Foo).
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + wonderData.getLat() + "," + wonderData.getLang() + "(" + wonderData.getName() + ")");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The intent is pinned to one package, so startActivity throws
                // ActivityNotFoundException when no app in that package can handle it.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });

        collapsingToolbarLayout.setTitle(wonderData.getName());
        // The title is transparent while the toolbar is expanded, so it only becomes visible as
        // the header collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        // Header image chosen by wonder id
        final int drawableSelected;
        // Ids 1 to 8 each select one drawable and any other number gets the launcher icon. A
        // non-numeric id makes parseInt throw NumberFormatException. The adapter repeats this
        // mapping, so the two must change together, and the result is final so the header listener
        // can capture it.
        switch (Integer.parseInt(wonderData.getId())){
            case 1: drawableSelected = R.drawable.redentor;break;
            case 2: drawableSelected = R.drawable.taj;break;
            case 3: drawableSelected = R.drawable.machu;break;
            case 4: drawableSelected = R.drawable.itza;break;
            case 5: drawableSelected = R.drawable.colosseum;break;
            case 6: drawableSelected = R.drawable.petra;break;
            case 7: drawableSelected = R.drawable.wall;break;
            case 8: drawableSelected = R.drawable.giza;break;
            default: drawableSelected = R.mipmap.ic_launcher;break;
        }

        final ImageView image = (ImageView) findViewById(R.id.header);
        Picasso.with(this).load(drawableSelected).into(image);

        image.setScaleType(ImageView.ScaleType.FIT_XY);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialogFragment
                        .newInstance(drawableSelected, wonderData.getName())
                        .show(getSupportFragmentManager(), ImageDialogFragment.class.getName());
            }
        });

        TextView mDescription = (TextView) findViewById(R.id.tv_description);
        TextView mWiki = (TextView) findViewById(R.id.tv_wiki);
        mDescription.setText(wonderData.getDescription());
        mWiki.setText(wonderData.getWiki());
        Linkify.addLinks(mWiki, Linkify.WEB_URLS);

    }

    /**
     * On API 21 and later one Slide serves as both enter and return transition, with the status
     * bar background excluded so it stays still. Older versions keep the default window
     * animations.
     */
    private void initActivityTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide transition = new Slide();
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(transition);
            getWindow().setReturnTransition(transition);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the up arrow, then goes back through onBackPressed so the return
                // transition runs. Other items go to the superclass, and its answer is returned.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                super.onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
