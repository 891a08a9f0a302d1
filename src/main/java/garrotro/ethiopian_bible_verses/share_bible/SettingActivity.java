/*
 * Lets the user pick a reading font size from seven values, 16 to 28 in steps of 2, and stores it
 * through the shared ApplicationContextHolder instance. onCreate reads the stored size into the
 * label. Tapping the font row opens a single-choice dialog preselected from the same stored value,
 * and the dialog listener saves the pick and updates the label. Leaving by Back or by the toolbar
 * up arrow reopens MainActivity with CLEAR_TOP.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.database.util.ApplicationContextHolder;
import com.safedk.android.utils.Logger;

public class SettingActivity extends AppCompatActivity implements
		View.OnClickListener {
	private TextView tvFontSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_setting);
		Toolbar toolbar=findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here only because the toolbar was installed on the line
		// above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

	    Appc = ApplicationContextHolder.getAppInstance();
        AppC = ApplicationContextHolder.getAppInstance();




		tvFontSize = findViewById(R.id.tv_viewFontSize);



		findViewById(R.id.st_ll_fontSize).setOnClickListener(this);




		// Maps the stored size to the label text. A stored 0 is shown as 16, and any value outside
		// the seven constants leaves the label as the layout set it.
		int fontsize = Appc.getFont();

		if (fontsize == Font_16 || fontsize == 0) {
			tvFontSize.setText("FontSize-16");
		} else if (fontsize == Font_18) {
			tvFontSize.setText("FontSize-18");
		} else if (fontsize == Font_20) {
			tvFontSize.setText("FontSize-20");
		}
		else if (fontsize == Font_22) {
			tvFontSize.setText("FontSize-22");
		}
		else if (fontsize == Font_24) {
			tvFontSize.setText("FontSize-24");
		}
		else if (fontsize == Font_26) {
			tvFontSize.setText("FontSize-26");
		}
		else if (fontsize == Font_28) {
			tvFontSize.setText("FontSize-28");
		}


	}

	ApplicationContextHolder Appc;
	ApplicationContextHolder AppC;

	/**
	 * The seven allowed sizes. Dialog index i stands for 16 + 2 * i, so index 0 is 16 and index 6
	 * is 28.
	 */
	public static final int Font_16 = 16;
	public static final int Font_18 = 18;
	public static final int Font_20 = 20;
	public static final int Font_22 = 22;
	public static final int Font_24 = 24;
	public static final int Font_26 = 26;
	public static final int Font_28 = 28;



	/**
	 * The toolbar up arrow (android.R.id.home) goes through onBackPressed, so both ways out reopen
	 * MainActivity.
	 */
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
	 * Receives the index of the tapped row in the items array built in onClick, so the two must
	 * keep the same order. Each branch saves the size, updates the label and then dismisses; for
	 * example, which = 2 saves 20 and shows FontSize-20. An index above 6 is ignored and the
	 * dialog stays open.
	 */
	DialogInterface.OnClickListener onclickdialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                Appc.saveFont(Font_16);
                tvFontSize.setText("FontSize-16");
                dialog.dismiss();
            } else if (which == 1) {
                Appc.saveFont(Font_18);
                tvFontSize.setText("FontSize-18");
                dialog.dismiss();
            } else if (which == 2) {
                Appc.saveFont(Font_20);
                tvFontSize.setText("FontSize-20");
                dialog.dismiss();
            }
            else if (which == 3) {
                Appc.saveFont(Font_22);
                tvFontSize.setText("FontSize-22");
                dialog.dismiss();
            }
            else if (which == 4) {
                Appc.saveFont(Font_24);
                tvFontSize.setText("FontSize-24");
                dialog.dismiss();
            }
            else if (which == 5) {
                Appc.saveFont(Font_26);
                tvFontSize.setText("FontSize-26");
                dialog.dismiss();
            }
            else if (which == 6) {
                Appc.saveFont(Font_28);
                tvFontSize.setText("FontSize-28");
                dialog.dismiss();
            }
        }
    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.st_ll_fontSize:

			// Order must match the index mapping in onclickdialog.
			final CharSequence[] items = { "FontSize-16", "FontSize-18", "FontSize-20","FontSize-22","FontSize-24","FontSize-26","FontSize-28" };
			int defaultSet = 0;
			// Chooses which row starts checked: 0 or 16 checks row 0, 22 checks row 3, and an
			// unknown value checks row 1.
			int fontsize = Appc.getFont();

			if (fontsize == Font_16 || fontsize == 0) {
				defaultSet = 0;
			} else if (fontsize == Font_18) {
				defaultSet = 1;
			} else if (fontsize == Font_20) {
				defaultSet = 2;
			}
			else if (fontsize == Font_22) {
				defaultSet = 3;
			}
			else if (fontsize == Font_24) {
				defaultSet = 4;
			}
			else if (fontsize == Font_26) {
				defaultSet = 5;
			}
			else if (fontsize == Font_28) {
				defaultSet = 6;
			}
			else {
				defaultSet = 1;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Change Font Size");
			builder.setSingleChoiceItems(items, defaultSet, onclickdialog);
			AlertDialog alert = builder.create();
			alert.show();
			break;



		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity first. The new intent then brings MainActivity forward, and
		// if it is already in the task, CLEAR_TOP removes the activities above it.
		super.onBackPressed();
		Intent i = new Intent(SettingActivity.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		safedk_SettingActivity_startActivity(this, i);

	}

	/**
	 * Logs a fixed message, returns without doing anything on a null intent, and otherwise calls
	 * startActivity on the given activity.
	 */
	public static void safedk_SettingActivity_startActivity(SettingActivity activity,
			Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lamharic_bible/ethiopian_bible_verses/share_bible/SettingActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}


}
