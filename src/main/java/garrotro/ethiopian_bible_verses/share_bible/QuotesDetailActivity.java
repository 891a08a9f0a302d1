/*
 * Shows one quote per page in a swipeable pager and lets the user copy, share or favorite the
 * quote on screen. The pages come from four parallel string arrays passed in the launching intent,
 * and the int extra is matched against the id array to choose the starting page. The current
 * page's QLID value is the key into DataBaseHelperFav. FirstFav sets the favorite icon once the
 * menu exists, the page listener updates it when a new page is selected, and the fav menu action
 * adds or removes the row and swaps the icon. A banner ad is loaded and auto-refreshed at
 * creation.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.database.database.DataBaseHelperFav;
import com.database.database.PojoFav;
import com.database.util.ApplicationContextHolder;
import com.facebook.ads.AdSettings;

import java.util.List;

public class QuotesDetailActivity extends AppCompatActivity implements MaxAdListener {

    ViewPager quotes_page;
    /**
     * position is overwritten by each copy, share and fav action with the pager's current page
     * before it is used.
     */
    int position, counter = 1;
    /**
     * Index of the final page, e.g. five quotes give 4.
     */
    int lastPage;
    Toolbar toolbar;
    ApplicationContextHolder AppC;

    /**
     * Parallel arrays: index i of each one describes the same quote, so all four must be at least
     * as long as allArrayQId, which sets the page count.
     */
    String[] allArrayQId;
    String[] allArrayQDetails;
    String[] allArrayQCatId;
    String[] allArrayQLId;

    public DataBaseHelperFav db;
    /**
     * Scratch fields written by the adapter whenever it builds a page and by the menu actions, so
     * between calls they hold whichever quote was last touched, not necessarily the visible one.
     */
    String qtname, qid, qdetails, qcatid, qlid;

    /**
     * Set in onCreateOptionsMenu; its item 0 is treated as the favorite toggle whose icon is
     * swapped by the page listener, FirstFav, AddtoFav and RemoveFav.
     */
    private Menu menu;
    ImageView img_redes, img_fb, img_whats, img_twit, img_copiar;
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the framework rejects the
        // request afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quotesviewpager_activity);

        // Facebook ADS
        AdSettings.setDataProcessingOptions(new String[0]);

        // Applovin MAX
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
        // The initialization callback is empty, so the banner load below does not wait for it.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
            }
        });
        adView = findViewById(R.id.banner_applovin);
        // loadAd starts a banner request.
        adView.loadAd();
        //Banner Show
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar must be installed as the action bar before getSupportActionBar is called
        // below, or that call returns null.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppC = ApplicationContextHolder.getAppInstance();
        quotes_page = findViewById(R.id.quotes_viewepager);
        db = new DataBaseHelperFav(QuotesDetailActivity.this);

        Intent intent = getIntent();
        // Despite its key, POSITION carries a quote id from the list screen, not a page index; 0
        // is used when the extra is absent.
        int clickedId = intent.getIntExtra("POSITION", 0);
        allArrayQId = intent.getStringArrayExtra("QID");
        allArrayQDetails = intent.getStringArrayExtra("QDETAIL");
        allArrayQCatId = intent.getStringArrayExtra("QCATID");
        allArrayQLId = intent.getStringArrayExtra("QLID");

        lastPage = allArrayQId.length - 1;
        // The adapter must be attached before setCurrentItem, otherwise the pager has no pages to
        // move to.
        quotes_page.setAdapter(new QuotesPagerAdapter());
        int position = 0;
        boolean Found = false;
        // Loop da array para pegar o índice do item clicado na lista
        for (int i = 0; i < allArrayQId.length; i++) {
            // The first index whose id text equals the clicked id wins and stops the loop. With
            // no match the pager stays on page 0.
            if (allArrayQId[i].equals(String.valueOf(clickedId))) {
                position = i;
                Found = true;
                break;
            }
        }

        // Item selecionado no adapter
        if (Found) {
            // Example: ids {"7","9","12"} with clicked id 9 give position 1, so the pager opens on
            // the second page.
            quotes_page.setCurrentItem(position);
        }

        quotes_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item rather than the callback argument. After a
                // selection both give the same page.
                int currentItem = quotes_page.getCurrentItem();
                qlid = allArrayQLId[currentItem];
                List<PojoFav> favRow = db.getFavRow(qlid);
                // No stored row means not a favorite, so the plain icon is shown. The highlighted
                // icon is shown only when the first row's FQL_QId equals the key; any other first
                // row leaves the icon unchanged.
                if (favRow.size() == 0) {
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
                } else if (favRow.get(0).getFQL_QId().equals(qlid)) {
                    menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("Selam", "Mudou");
            }
        });
    }

    /**
     * Builds page views on demand from the parallel arrays. The pager also builds pages next to
     * the current one, so instantiateItem runs for neighbours as well.
     */
    private class QuotesPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public int getCount() {
            return allArrayQId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a plain equality check
            // identifies it.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            View pageLayout = inflater.inflate(R.layout.quotesdetail_activity, view, false);

            TextView txt = pageLayout.findViewById(R.id.textView_quotes);
            RelativeLayout quoteSection = pageLayout.findViewById(R.id.quosec);
            // These assignments overwrite the activity's fields as a side effect; only qdetails is
            // used to fill this page.
            qid = allArrayQId[position];
            qdetails = allArrayQDetails[position];
            qcatid = allArrayQCatId[position];
            qlid = allArrayQLId[position];

            // Html.fromHtml parses the markup and toString drops the styling, leaving plain text.
            // Copy and share below send the raw array value instead.
            txt.setText(Html.fromHtml(qdetails).toString());
            view.addView(pageLayout, 0);
            return pageLayout;

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned, freeing pages the pager no longer
            // keeps.
            container.removeView((View) object);
        }

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        retryAttempt = 0;
    }


    public void onResume() {
        super.onResume();
    }

    //Menu-Item Create
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu reference must be stored before FirstFav runs, because FirstFav sets its icon
        // through this.menu.
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        FirstFav();

        return super.onCreateOptionsMenu(menu);
    }

    //Menu-Item Select
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.copy:
                position = quotes_page.getCurrentItem();
                // Copies the raw array string of the visible page, not the HTML-stripped text
                // shown on screen.
                qdetails = allArrayQDetails[position];

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", "" + qdetails);
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(this, getString(R.string.copiado), Toast.LENGTH_SHORT);
                // Centered, then shifted 250 pixels down.
                toast.setGravity(Gravity.CENTER, 0, 250);
                toast.show();

                return true;

            case R.id.share:
                position = quotes_page.getCurrentItem();
                qdetails = allArrayQDetails[position];

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "" + qdetails);
                sendIntent.setType("text/plain");
                // The chooser has a null title and lists every app that accepts plain-text
                // ACTION_SEND.
                startActivity(Intent.createChooser(sendIntent, null));

                return true;

            case R.id.fav:
                // Same rule as the page listener: no row adds the quote, and a first row with
                // matching FQL_QId removes it. Any other result changes nothing, but the item is
                // still reported as handled.
                position = quotes_page.getCurrentItem();
                qlid = allArrayQLId[position];
                List<PojoFav> favRow = db.getFavRow(qlid);
                if (favRow.size() == 0) {
                    AddtoFav(position);
                } else if (favRow.get(0).getFQL_QId().equals(qlid)) {
                    RemoveFav(position);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves all four values at position as one PojoFav, confirms with a toast and switches item 0
     * to the highlighted icon.
     */
    public void AddtoFav(int position) {
        qid = allArrayQId[position];
        qdetails = allArrayQDetails[position];
        qcatid = allArrayQCatId[position];
        qlid = allArrayQLId[position];
        db.AddtoFavorite(new PojoFav(qid, qdetails, qcatid, qlid));
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.adicionado), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 252);
        toast.show();
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
    }

    /**
     * Only the QLID value is passed to identify the row to delete; afterwards the plain icon is
     * restored.
     */
    public void RemoveFav(int position) {
        qlid = allArrayQLId[position];
        db.RemoveFav(new PojoFav(qlid));
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.removido), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 250);
        toast.show();
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
    }

    //Fav-Icon Set at initial position
    public void FirstFav() {
        // On the first call the current item is the page chosen in onCreate, so the initial icon
        // matches the quote that was opened.
        int position = quotes_page.getCurrentItem();
        String currentQLId = allArrayQLId[position];
        List<PojoFav> favRow = db.getFavRow(currentQLId);
        if (favRow.size() == 0) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
        } else if (favRow.get(0).getFQL_QId().equals(currentQLId)) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
        }
    }

    //Check WhatsApp  Is Install Or Not
    protected boolean isAppInstalled() {
        // getLaunchIntentForPackage returns null when the named package has no launchable
        // activity, so true means a launchable app with that package is installed.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The remaining MaxAdListener callbacks have empty bodies.
     */
    @Override
    public void onAdDisplayed(MaxAd maxAd) { }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) { }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }
}
