/*
 * Lets the user pick one of ten colour themes, stored as an int from 0 to 9 through the shared
 * ApplicationContextHolder instance. onCreate reads the stored value to set the label text and the
 * toolbar background drawable. Tapping the theme row opens a single-choice dialog preselected from
 * that value, and its listener saves the index and updates the label. Back or the up arrow reopens
 * MainActivity with CLEAR_TOP.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.database.util.ApplicationContextHolder;
import com.safedk.android.utils.Logger;

public class Theme_SettingActivity extends AppCompatActivity implements View.OnClickListener {

	private TextView tvNight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_setting);
		Toolbar toolbar=findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here only because the toolbar was installed on the line
		// above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		Appc = ApplicationContextHolder.getAppInstance();



		tvNight = findViewById(R.id.tv_viewnight);



		findViewById(R.id.st_ll_night).setOnClickListener(this);

		// Each value from 0 to 9 picks a label and a matching toolbar drawable; for example, 4
		// gives DodgerBlue_Theme and theme_dodgerblue. Any other value leaves both as the layout
		// set them.
		int night = Appc.getNight();
		

		if (night==0) {
			tvNight.setText("BlueViolet_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
		} else if (night==1) {
			tvNight.setText("Crimson_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_crimson);
		} else if (night==2) {
			tvNight.setText("DarkCyan_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
		}
		else if (night==3) {
			tvNight.setText("DarkOrchid_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
		}

		else if (night==4) {
			tvNight.setText("DodgerBlue_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);


		}
		else if (night==5) {
			tvNight.setText("ForestGreen_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_forestgreen);


		}
		else if (night==6) {
			tvNight.setText("Indigo_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_indigo);
		}
		else if (night==7) {
			tvNight.setText("MediumPurple_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);

		}
		else if (night==8) {
			tvNight.setText("OrangeRed_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_orangered);

		}
		else if (night==9) {
			tvNight.setText("DimGray_Theme");
			toolbar.setBackgroundResource(R.drawable.theme_dimgray);

		}


	}
	ApplicationContextHolder Appc;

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
	 * The index of the tapped row is saved as it is, so the items array in onClick must keep the
	 * same 0 to 9 order used here and in onCreate. For example, which = 7 saves 7 and shows
	 * MediumPurple_Theme. Only the saved value and the label change here, because the toolbar
	 * drawable is chosen in onCreate. An index above 9 is ignored and the dialog stays open.
	 */
	DialogInterface.OnClickListener onclickdialog1 = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {


            if (which == 0) {
                Appc.saveNight(0);
                tvNight.setText("BlueViolet_Theme");
                dialog.dismiss();
            } else
			if (which == 1) {
				Appc.saveNight(1);
				tvNight.setText("Crimson_Theme");
				dialog.dismiss();
			}
			else
			if (which == 2) {
				Appc.saveNight(2);
				tvNight.setText("DarkCyan_Theme");
				dialog.dismiss();
			}
			else
			if (which == 3) {
				Appc.saveNight(3);
				tvNight.setText("DarkOrchid_Theme");
				dialog.dismiss();
			}
			else
			if (which == 4) {
				Appc.saveNight(4);
				tvNight.setText("DodgerBlue_Theme");
				dialog.dismiss();
			}
			else
			if (which == 5) {
				Appc.saveNight(5);
				tvNight.setText("ForestGreen_Theme");
				dialog.dismiss();
			}
			else
			if (which == 6) {
				Appc.saveNight(6);
				tvNight.setText("Indigo_Theme");
				dialog.dismiss();
			}
			else
			if (which == 7) {
				Appc.saveNight(7);
				tvNight.setText("MediumPurple_Theme");
				dialog.dismiss();
			}
			else
			if (which == 8) {
				Appc.saveNight(8);
				tvNight.setText("OrangeRed_Theme");
				dialog.dismiss();
			}
			else
			if (which == 9) {
				Appc.saveNight(9);
				tvNight.setText("DimGray_Theme");
				dialog.dismiss();
			}


		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.st_ll_night:

			// Order must match the index mapping in onclickdialog1 and in onCreate.
			final CharSequence[] items1 = { "BlueViolet_Theme", "Crimson_Theme", "DarkCyan_Theme" ,"DarkOrchid_Theme"
					,"DodgerBlue_Theme","ForestGreen_Theme","Indigo_Theme", "MediumPurple_Theme", "OrangeRed_Theme","DimGray_Theme"};
			int defaultSet1 = 0;
			// A stored value from 0 to 9 checks the row with the same index, and any other value
			// checks row 1.
			int night = Appc.getNight();

			if (night==0) {
				defaultSet1 = 0;
			} else if (night==1) {
				defaultSet1 = 1;
			} else if (night==2) {
				defaultSet1 = 2;
			} else if (night==3) {
				defaultSet1 = 3;
			} else if (night==4) {
				defaultSet1 = 4;
			} else if (night==5) {
				defaultSet1 = 5;
			} else if (night==6) {
				defaultSet1 = 6;
			} else if (night==7) {
				defaultSet1 = 7;
			} else if (night==8) {
				defaultSet1 = 8;
			} else if (night==9) {
				defaultSet1 = 9;
			} else {
				defaultSet1 = 1;
			}


			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle("Change Theme Mode");
			builder1.setSingleChoiceItems(items1, defaultSet1, onclickdialog1);
			AlertDialog alert1 = builder1.create();
			alert1.show();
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
		Intent i = new Intent(Theme_SettingActivity.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		safedk_Theme_SettingActivity_startActivity(this, i);

	}

	/**
	 * Logs a fixed message, returns without doing anything on a null intent, and otherwise calls
	 * startActivity on the given activity.
	 */
	public static void safedk_Theme_SettingActivity_startActivity(Theme_SettingActivity activity,
			Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lamharic_bible/ethiopian_bible_verses/share_bible/Theme_SettingActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
