/*
 * Lists the quotes of one category, read through DataBaseHelper, with a search box that filters
 * the list, and opens QuotesDetailActivity when a row is tapped. The category id and name arrive
 * in the intent, and the name becomes the toolbar title. onResume queries the database again,
 * replaces the adapter and rebuilds four parallel arrays from the rows. A tap sends the row's
 * QL_Id together with those arrays, and the detail screen uses the id to find its starting page. A
 * banner ad is loaded and auto-refreshed at creation.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.database.adapter.QuotesList_Adapter;
import com.database.database.DataBaseHelper;
import com.database.database.Pojo;
import com.database.util.ApplicationContextHolder;
import com.facebook.ads.AdSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuotesListActivity extends AppCompatActivity implements MaxAdListener {
    /**
     * id and catname are the arguments of the quote query; all three values come from the
     * launching intent.
     */
    String id, catname, tablename;

    List<Pojo> allData;
    Pojo pojo;
    QuotesList_Adapter adapterquoteslist;
    ApplicationContextHolder AppC;
    int textlength = 0;

    DataBaseHelper db;
    ListView lsv;

    Toolbar toolbar;
    /**
     * Tap counter that cycles through 1 to 4.
     */
    int counter = 1;

    /**
     * Parallel arrays handed to the detail screen. They are rebuilt on each onResume from allData
     * in row order, so index i of every array describes allData.get(i).
     */
    String[] allArrayQId, allArrayQDetails, allArrayQCatId, allArrayQLId;
    ArrayList<String> allListQId, allListQDetails, allListQCatId, allListQLId;
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quoteslist_activity);
        AppC = ApplicationContextHolder.getAppInstance();

        //Facebook Ads
        AdSettings.setDataProcessingOptions(new String[0]);

        //Applovin-MAX
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

            }

        });
        adView = findViewById(R.id.banner_applovin);
        adView.loadAd();
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();

        Intent i = getIntent();
        id = i.getStringExtra("id");
        catname = i.getStringExtra("catname");
        tablename = i.getStringExtra("tablename");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(catname);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //ListView
        lsv = findViewById(R.id.lsv_catitem);

        // The arrays start empty. onResume fills them, and the lifecycle runs it after onCreate
        // and before the list can be tapped.
        allListQId = new ArrayList<String>();
        allListQDetails = new ArrayList<String>();
        allListQCatId = new ArrayList<String>();
        allListQLId = new ArrayList<String>();

        allArrayQId = new String[allListQId.size()];
        allArrayQDetails = new String[allListQDetails.size()];
        allArrayQCatId = new String[allListQCatId.size()];
        allArrayQLId = new String[allListQLId.size()];

        db = new DataBaseHelper(this);
        // Initial load. onResume repeats the query and replaces this adapter.
        allData = db.getAllQuotesList(id, catname);

        //Setting Adapter
        adapterquoteslist = new QuotesList_Adapter(QuotesListActivity.this, R.layout.item_quoteslist, allData);
        lsv.setAdapter(adapterquoteslist);

        //Listview OnItemClick
        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                pojo = allData.get(i);
                // Integer.parseInt throws NumberFormatException unless QL_Id is a decimal integer.
                // Example: "12" becomes 12, which the detail screen turns back into "12" to find
                // its page.
                int clickedId = Integer.parseInt(pojo.getQL_Id());

                Intent intent = new Intent(QuotesListActivity.this, QuotesDetailActivity.class);
                intent.putExtra("POSITION", clickedId);
                intent.putExtra("QID", allArrayQId);
                intent.putExtra("QDETAIL", allArrayQDetails);
                intent.putExtra("QCATID", allArrayQCatId);
                intent.putExtra("QLID", allArrayQLId);

                startActivity(intent);
                // Ads Counter
                if (counter == 4) {
                    counter = 1;
                } else {
                    counter = counter + 1;
                }
            }
        }); //Listview Item Click End
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        retryAttempt = 0;
    }

    /**
     * Runs each time the screen returns to the foreground, so data changed while it was hidden is
     * reloaded and the arrays match the new rows.
     */
    public void onResume() {
        super.onResume();

        allData = db.getAllQuotesList(id, catname);
        adapterquoteslist = new QuotesList_Adapter(QuotesListActivity.this, R.layout.item_quoteslist, allData);
        lsv.setAdapter(adapterquoteslist);
        allListQId = new ArrayList<String>();
        allListQDetails = new ArrayList<String>();
        allListQCatId = new ArrayList<String>();
        allListQLId = new ArrayList<String>();
        // Zero-length starting arrays; toArray replaces them with correctly sized ones in the
        // loop.
        allArrayQId = new String[allListQId.size()];
        allArrayQDetails = new String[allListQDetails.size()];
        allArrayQCatId = new String[allListQCatId.size()];
        allArrayQLId = new String[allListQLId.size()];

        //Loop da data received
        for (int i = 0; i < allData.size(); i++) {
            Pojo pojo = allData.get(i);
            //Add-List-ID --> .toArray
            allListQId.add(pojo.getQL_Id());
            // toArray returns a new array when the one passed is too small. Here the list is
            // always one longer, so each pass allocates a fresh array; three rows leave each array
            // with length 3.
            allArrayQId = allListQId.toArray(allArrayQId);
            allListQDetails.add(pojo.getQL_Quotes());
            allArrayQDetails = allListQDetails.toArray(allArrayQDetails);
            allListQCatId.add(pojo.getQL_CatId());
            allArrayQCatId = allListQCatId.toArray(allArrayQCatId);
            // QL_QId feeds the QLID array, which the detail screen uses as its favorites key.
            allListQLId.add(pojo.getQL_QId());
            allArrayQLId = allListQLId.toArray(allArrayQLId);
        }
    }

    /**
     * Clears the mute flag on the music stream through AudioManager, which affects the device
     * stream, not just this screen.
     */
    private void _unmuteSound() {
        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    /**
     * Sets the mute flag on the same music stream.
     */
    private void _muteSound() {
        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    public void onPause() {
        super.onPause();
        Log.d("Selam_ADS", "Lista Pausada");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.listhome, menu);
        // The search item's action view is the appcompat SearchView that the listeners below
        // attach to.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.search);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When the search box loses focus, the action view collapses and its query is
                // cleared without submitting it.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is lower-cased with the default locale and then passed to the
                // adapter's filter, if an adapter exists.
                String text = newText.toLowerCase(Locale.getDefault());
                if (adapterquoteslist != null) {
                    adapterquoteslist.filter(text);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    //Menu-Item Select
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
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
