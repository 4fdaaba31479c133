/*
 * Shows the trophy screen: thirteen badge images, each opening a detail dialog, with finished car
 * categories, levels and the whole game switched to their full artwork. On every resume, updateUI
 * opens the GameDbAdapter, asks which of the six category keys and six level keys are complete,
 * swaps in the full drawables and closes it again. A click maps the tapped view to a badge key and
 * a trophy group. showTrophyDetailDialog then resolves the key to a title, a large image and a
 * progress text, the last one read from the database. These string keys join all the lookup
 * chains, so a key added to one chain has to be added to each of them.
 */
package com.drateVik.carQuiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateVik.carQuiz.dba.GameDbAdapter;
import com.drateVik.carQuiz.utils.Constants;
import com.drateVik.carQuiz.utils.Utilities;

import java.util.ArrayList;

public class Badges extends Activity implements View.OnClickListener {

	/**
	 * Badge keys name a single trophy and are passed to GameDbAdapter as the category or level
	 * identifier. Each lookup chain below compares against them with equals, so values within a
	 * group must stay distinct.
	 */
	public static final String LEVEL1_BADGE = "level1";
	public static final String LEVEL2_BADGE = "level2";
	public static final String LEVEL3_BADGE = "level3";
	public static final String LEVEL4_BADGE = "level4";
	public static final String LEVEL5_BADGE = "level5";
	public static final String LEVEL6_BADGE = "level6";
	private static final String CITY_CAR_BADGE = "cityCar";
	private static final String SPORT_CAR_BADGE = "sportCar";
	private static final String SUV_CAR_BADGE = "suvCar";
	private static final String BERLINA_CAR_BADGE = "berlina";
	private static final String COMPACT_CAR_BADGE = "compactCar";
	private static final String MUSCLE_CAR_BADGE = "muscleCar";
	/**
	 * Shares its value with GAME_COMPLETED_TROPHY. The badge key is matched in the title and image
	 * chains, while the trophy group is matched in the dialog and progress chains.
	 */
	private static final String GAME_COMPLETED_BADGE = "gameCompleted";
	private static final String GAME_COMPLETED_TROPHY = "gameCompleted";
	/**
	 * Trophy groups pick which of the dialog's three image slots is shown and which progress query
	 * runs.
	 */
	private static final String LEVELS_TROPHY = "levels";
	private static final String TYPE_OF_CAR_TROPHY = "typeOfCar";
	private LinearLayout backButton;
	private ImageView city;
	private ImageView sport;
	private ImageView suv;
	private ImageView berlina;
	private ImageView compact;
	private ImageView muscle;
	private ImageView level1;
	private ImageView level2;
	private ImageView level3;
	private ImageView level4;
	private ImageView level5;
	private ImageView level6;
	private ImageView gameFinished;
	/**
	 * Opened and closed around each batch of queries in updateUI and setTextDependingIfYouWon
	 * rather than held open for the activity's lifetime.
	 */
	private GameDbAdapter dbAdapter;
	/**
	 * Loaded once in onCreate and applied to the dialog's title, status line and close button.
	 */
	private Typeface tf;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.badges);

	    // Created but not opened here; each method that queries it first checks isDbOpen and opens
	    // it if needed.
	    dbAdapter = new GameDbAdapter(getApplicationContext());
	    tf = Typeface.createFromAsset(getAssets(), "fonts/SAVOYE.TTF"); // font file should be in the assets dir

	    backButton = (LinearLayout) findViewById(R.id.back_button_badges);
	    city = (ImageView) findViewById(R.id.badge_image_city);
	    sport = (ImageView) findViewById(R.id.badge_image_sport);
	    suv = (ImageView) findViewById(R.id.badge_image_suv);
	    berlina = (ImageView) findViewById(R.id.badge_image_berlina);
	    compact = (ImageView) findViewById(R.id.badge_image_compact);
	    muscle = (ImageView) findViewById(R.id.badge_image_muscle);
	    level1 = (ImageView) findViewById(R.id.badge_image_level1);
	    level2 = (ImageView) findViewById(R.id.badge_image_level2);
	    level3 = (ImageView) findViewById(R.id.badge_image_level3);
	    level4 = (ImageView) findViewById(R.id.badge_image_level4);
	    level5 = (ImageView) findViewById(R.id.badge_image_level5);
	    level6 = (ImageView) findViewById(R.id.badge_image_level6);
	    gameFinished = (ImageView) findViewById(R.id.badge_image_gameFinished);

	    // The activity itself handles every click, and onClick tells the views apart by id.
	    backButton.setOnClickListener(this);
	    city.setOnClickListener(this);
	    sport.setOnClickListener(this);
	    suv.setOnClickListener(this);
	    berlina.setOnClickListener(this);
	    compact.setOnClickListener(this);
	    muscle.setOnClickListener(this);
	    level1.setOnClickListener(this);
	    level2.setOnClickListener(this);
	    level3.setOnClickListener(this);
	    level4.setOnClickListener(this);
	    level5.setOnClickListener(this);
	    level6.setOnClickListener(this);
	    gameFinished.setOnClickListener(this);

	    // Slide-in pair for entering this screen; onBackPressed plays the leftward pair on the way
	    // out.
	    overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
	}

	public void onClick(View v) {
	
		switch (v.getId()){
		
			// Goes back to Menu with CLEAR_TOP, so a Menu already in the stack is brought forward
			// and the activities above it are removed. The fromWhere extra is set to activity for
			// Menu to read, and finish also removes this screen.
			case R.id.back_button_badges:
				Bundle b1 = new Bundle();
		        b1.putString("fromWhere", "activity");
		        Intent i = new Intent(this,Menu.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        i.putExtras(b1);
	            startActivity(i);
	            finish();
		        break;
			
			
			// Car-type badges pass TYPE_OF_CAR_TROPHY, so the dialog shows the category image slot
			// and a solved-per-category count.
			case R.id.badge_image_city:
					showTrophyDetailDialog(Badges.CITY_CAR_BADGE, Badges.TYPE_OF_CAR_TROPHY);
			break;
			
			case R.id.badge_image_sport:
				showTrophyDetailDialog(Badges.SPORT_CAR_BADGE, Badges.TYPE_OF_CAR_TROPHY);
			break;
			
			case R.id.badge_image_suv:
				showTrophyDetailDialog(Badges.SUV_CAR_BADGE, Badges.TYPE_OF_CAR_TROPHY);
			break;
			
			case R.id.badge_image_berlina:
				showTrophyDetailDialog(Badges.BERLINA_CAR_BADGE, Badges.TYPE_OF_CAR_TROPHY);
			break;
			
			case R.id.badge_image_compact:
				showTrophyDetailDialog(Badges.COMPACT_CAR_BADGE, Badges.TYPE_OF_CAR_TROPHY);
			break;
			
			case R.id.badge_image_muscle:
				showTrophyDetailDialog(Badges.MUSCLE_CAR_BADGE, Badges.TYPE_OF_CAR_TROPHY);
			break;
			
			// Level badges pass LEVELS_TROPHY, so the dialog shows the level image slot and a
			// solved-per-level count.
			case R.id.badge_image_level1:
				showTrophyDetailDialog(Badges.LEVEL1_BADGE, Badges.LEVELS_TROPHY);
			break;
			
			case R.id.badge_image_level2:
				showTrophyDetailDialog(Badges.LEVEL2_BADGE, Badges.LEVELS_TROPHY);
			break;
			
			case R.id.badge_image_level3:
				showTrophyDetailDialog(Badges.LEVEL3_BADGE, Badges.LEVELS_TROPHY);
			break;
			
			// GAME_COMPLETED_TROPHY matches neither of the dialog's first two tests and lands in
			// its last branch, which uses the game image slot.
			case R.id.badge_image_gameFinished:
					showTrophyDetailDialog(Badges.GAME_COMPLETED_BADGE, Badges.GAME_COMPLETED_TROPHY);
			break;
			
			case R.id.badge_image_level4:
				showTrophyDetailDialog(Badges.LEVEL4_BADGE, Badges.LEVELS_TROPHY);
		    break;
			
			case R.id.badge_image_level5:
				showTrophyDetailDialog(Badges.LEVEL5_BADGE, Badges.LEVELS_TROPHY);
		    break;
			
			case R.id.badge_image_level6:
				showTrophyDetailDialog(Badges.LEVEL6_BADGE, Badges.LEVELS_TROPHY);
		    break;
		}
	}

	/**
	 * Builds the badge dialog from dialog_badge_detail. categoryTrophy chooses one of three image
	 * slots, and specificTrophy drives the title, the large image and the status text.
	 * specificTrophy must be one of the badge keys; any other value leaves both the title and the
	 * image null.
	 */
	private void showTrophyDetailDialog(String specificTrophy, String categoryTrophy) {

		final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_badge_detail,
		                               (ViewGroup) findViewById(R.id.layout_dialog_badge_details));
		TextView title = (TextView) layout.findViewById(R.id.dialog_badge_detail_title);
		ImageView badgeCategory = (ImageView) layout.findViewById(R.id.dialog_category_badge_detail_image);
		ImageView badgeLevel = (ImageView) layout.findViewById(R.id.dialog_level_badge_detail_image);
		ImageView badgeGame = (ImageView) layout.findViewById(R.id.dialog_game_badge_detail_image);
		TextView  trophyWonOrNot = (TextView) layout.findViewById(R.id.dialog_badge_detail_levelWonOrNot);
		Button close = (Button) layout.findViewById(R.id.dialog_badge_detail_close);	
		
		title.setTypeface(tf);
		trophyWonOrNot.setTypeface(tf);
		close.setTypeface(tf);
		
		title.setText(setTextDependingOnTrophy(specificTrophy));
		
		// Only the slot chosen here is made visible; the other two keep whatever visibility the
		// layout gives them.
		if (categoryTrophy.equals(Badges.LEVELS_TROPHY)){
			badgeLevel.setVisibility(View.VISIBLE);
			badgeLevel.setBackgroundDrawable(setImageDependingOnTrophy(specificTrophy));
		}
		else if (categoryTrophy.equals(Badges.TYPE_OF_CAR_TROPHY)){
			badgeCategory.setVisibility(View.VISIBLE);
			badgeCategory.setBackgroundDrawable(setImageDependingOnTrophy(specificTrophy));
		}
		else {
			badgeGame.setVisibility(View.VISIBLE);
			badgeGame.setBackgroundDrawable(setImageDependingOnTrophy(specificTrophy));
		}
		
		// Null or empty means there is nothing to report, for example the game badge before the
		// game is completed. In that case the line is set to GONE so it takes no space, instead of
		// being left blank.
		String txt = setTextDependingIfYouWon(specificTrophy,categoryTrophy);
		if (txt == null || txt.equals("")){
			trophyWonOrNot.setVisibility(View.GONE);
		}
		else{
			trophyWonOrNot.setText(txt);
		}
		
		alt_bld.setView(layout);
		// Back presses and outside taps do not close the dialog; only the close button's listener
		// dismisses it.
		alt_bld.setCancelable(false);
		// alert is final so the anonymous close listener below can capture it.
		final AlertDialog alert = alt_bld.create();
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				alert.dismiss();
			}
		});
		
		alert.show();		
		ViewGroup parent = (ViewGroup) layout.getParent();
		parent.setPadding(0, 0, 0, 0);   // remove spaces along inner sides
		
	}


	/**
	 * Maps a badge key to its localized title through an if-else chain of equals checks. Any key
	 * outside the thirteen badge keys returns null. A null key throws, because equals is called on
	 * the argument.
	 */
	private String setTextDependingOnTrophy(String trophy) {
		
		String title = null;
		
		if (trophy.equals(Badges.CITY_CAR_BADGE))
			title = getString(R.string.title_city_car);
		
		else if (trophy.equals(Badges.SPORT_CAR_BADGE))
			title = getString(R.string.title_sport_car);
		
		else if (trophy.equals(Badges.SUV_CAR_BADGE))
			title = getString(R.string.title_suv_car);

		else if (trophy.equals(Badges.BERLINA_CAR_BADGE))
			title = getString(R.string.title_berlina_car);
		
		else if (trophy.equals(Badges.COMPACT_CAR_BADGE))
			title = getString(R.string.title_compact_car);
		
		else if (trophy.equals(Badges.MUSCLE_CAR_BADGE))
			title = getString(R.string.title_muscle_car);
		
		else if (trophy.equals(Badges.LEVEL1_BADGE))
			title = getString(R.string.title_level_1);
		
		else if (trophy.equals(Badges.LEVEL2_BADGE))
			title = getString(R.string.title_level_2);
		
		else if (trophy.equals(Badges.LEVEL3_BADGE))
			title = getString(R.string.title_level_3);
		
		else if (trophy.equals(Badges.LEVEL4_BADGE))
			title = getString(R.string.title_level_4);
		
		else if (trophy.equals(Badges.LEVEL5_BADGE))
			title = getString(R.string.title_level_5);
		
		else if (trophy.equals(Badges.LEVEL6_BADGE))
			title = getString(R.string.title_level_6);
		
		else if (trophy.equals(Badges.GAME_COMPLETED_BADGE))
			title = getString(R.string.title_game_completed);
		
		return title;
	}
	
	
	/**
	 * Uses the same key chain as setTextDependingOnTrophy but returns the large _big artwork for
	 * the dialog. Unknown keys return null.
	 */
	private Drawable setImageDependingOnTrophy(String trophy){
		
		Drawable imageResource = null;
		
		if (trophy.equals(Badges.CITY_CAR_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_city_big);
		
		else if (trophy.equals(Badges.SPORT_CAR_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_sport_big);
		
		else if (trophy.equals(Badges.SUV_CAR_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_suv_big);

		else if (trophy.equals(Badges.BERLINA_CAR_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_berlina_big);
		
		else if (trophy.equals(Badges.COMPACT_CAR_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_compact_big);
		
		else if (trophy.equals(Badges.MUSCLE_CAR_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_muscle_big);
		
		else if (trophy.equals(Badges.LEVEL1_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_level1_big);
		
		else if (trophy.equals(Badges.LEVEL2_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_level2_big);
		
		else if (trophy.equals(Badges.LEVEL3_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_level3_big);
		
		else if (trophy.equals(Badges.LEVEL4_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_level4_big);
		
		else if (trophy.equals(Badges.LEVEL5_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_level5_big);
		
		else if (trophy.equals(Badges.LEVEL6_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_level6_big);
		
		else if (trophy.equals(Badges.GAME_COMPLETED_BADGE))
			imageResource = getResources().getDrawable(R.drawable.badge_game_big);

		return imageResource;
	}


	/**
	 * Builds the dialog's status text. A completed car type or level returns a fixed message;
	 * otherwise it returns solved/total from two count queries, so 3 solved of 10 gives "3/10".
	 * The game group returns the game-finished message or an empty string, which the caller hides.
	 * Any other group returns null.
	 */
	private String setTextDependingIfYouWon(String specificTrophy, String category) {
		String result = null;
		
		// Opened on demand; each of the three matched branches below closes it again.
		if (!dbAdapter.isDbOpen())
			dbAdapter.open();	
		if (category.equals(Badges.TYPE_OF_CAR_TROPHY)){		
			if (dbAdapter.isCategoryCompleted(specificTrophy))
				result = getString(R.string.trophy_already_won);
			else result = dbAdapter.fetchNSolvedPerCategory(specificTrophy).toString()+"/"+
			dbAdapter.fetchNQuizPerCategory(specificTrophy).toString();
			
			dbAdapter.close();
		}
		
		else if (category.equals(Badges.LEVELS_TROPHY)){		
			if (dbAdapter.isLevelCompleted(specificTrophy))
				result = getString(R.string.level_already_finished);
			else result = dbAdapter.fetchQuizOfLevelSolved(specificTrophy).toString()+"/"+
			dbAdapter.fetchQuizOfLevel(specificTrophy).toString();
			
			dbAdapter.close();
		}
		
		else if (category.equals(Badges.GAME_COMPLETED_TROPHY)){	
			// Game completion is read through Utilities rather than the adapter, so the adapter is
			// closed first.
			dbAdapter.close();
			if (Utilities.isGameCompleted(getApplicationContext()))
				result = getString(R.string.game_finished);
			else result = "";
		}

		
		return result;
	}
	

	/**
	 * Lets the system handle back, then plays the leftward exit animation that mirrors the entry
	 * in onCreate.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animation_enter_toleft, R.anim.animation_leave_toleft);
		finish();
	}
	
	/**
	 * Refreshes the badges on every resume, so progress made in other screens shows when the user
	 * returns here.
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		updateUI();
	}
	
	/**
	 * Marks completed categories and levels with their full artwork. The game badge is also marked
	 * when the completed counts equal Constants.NCATEGORIES and Constants.NLEVELS. This method
	 * only sets full backgrounds; it does not put a badge back to its empty image.
	 */
	private void updateUI() {
		
		// The completed lists are only read for their sizes in the game check at the end.
		ArrayList<String> levelsList = new ArrayList<String>();
		ArrayList<String> categoriesList = new ArrayList<String>();
		ArrayList<String> completedLevels = new ArrayList<String>();
		ArrayList<String> completedCategories = new ArrayList<String>();
		
		levelsList.add(Badges.LEVEL1_BADGE);
		levelsList.add(Badges.LEVEL2_BADGE);
		levelsList.add(Badges.LEVEL3_BADGE);
		levelsList.add(Badges.LEVEL4_BADGE);
		levelsList.add(Badges.LEVEL5_BADGE);
		levelsList.add(Badges.LEVEL6_BADGE);
		
		// This order only decides the order of the database queries, because each key is matched
		// by equals in setCategoryFullBackground.
		categoriesList.add(Badges.BERLINA_CAR_BADGE);
		categoriesList.add(Badges.CITY_CAR_BADGE);
		categoriesList.add(Badges.COMPACT_CAR_BADGE);
		categoriesList.add(Badges.MUSCLE_CAR_BADGE);
		categoriesList.add(Badges.SPORT_CAR_BADGE);
		categoriesList.add(Badges.SUV_CAR_BADGE);

		// Opened once for all twelve completion queries, then closed before the game check, which
		// needs only the two lists.
		if (!dbAdapter.isDbOpen())
			dbAdapter.open();

		//set badge completed category
		for (String aCategory : categoriesList) {
			
			if (dbAdapter.isCategoryCompleted(aCategory)){
				completedCategories.add(aCategory);
				setCategoryFullBackground(aCategory);
			}
		}
		
		
		//set badge completed level
		for (String aLevel : levelsList) {
			
			if (dbAdapter.isLevelCompleted(aLevel)){
				completedLevels.add(aLevel);
				setLevelFullBackground(aLevel);
			}
		}
		
		dbAdapter.close();
		
		//we check badges if the game has been finished 
		if (completedCategories.size() == Constants.NCATEGORIES && 
			completedLevels.size() == Constants.NLEVELS){
			
			// Reached only when all 6 categories and all 6 levels are complete.
			gameFinished.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_game_full));	
		}	
		
		
	}

	/**
	 * Swaps one level image to its full artwork. It uses separate ifs, but the keys are distinct,
	 * so at most one matches and an unknown key changes nothing.
	 */
	private void setLevelFullBackground(String aLevel) {
		
		if (aLevel.equals(Badges.LEVEL1_BADGE)){
			level1.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_level1_full));
		}
		
		if (aLevel.equals(Badges.LEVEL2_BADGE)){
			level2.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_level2_full));
		}
		
		if (aLevel.equals(Badges.LEVEL3_BADGE)){
			level3.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_level3_full));
		}
		
		if (aLevel.equals(Badges.LEVEL4_BADGE)){
			level4.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_level4_full));
		}
		
		if (aLevel.equals(Badges.LEVEL5_BADGE)){
			level5.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_level5_full));
		}
		
		if (aLevel.equals(Badges.LEVEL6_BADGE)){
			level6.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_level6_full));
		}
		
	}
	
	
	/**
	 * Does the same for car-type badges through an else-if chain; unknown keys are ignored.
	 */
	private void setCategoryFullBackground(String aCategory) {
		
		if (aCategory.equals(Badges.BERLINA_CAR_BADGE)){
			berlina.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_berlina_full));
		}
		else if (aCategory.equals(Badges.CITY_CAR_BADGE)){
			city.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_city_full));
		}
		else if (aCategory.equals(Badges.COMPACT_CAR_BADGE)){
			compact.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_compact_full));
		}
		else if (aCategory.equals(Badges.MUSCLE_CAR_BADGE)){
			muscle.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_muscle_full));
		}
		else if (aCategory.equals(Badges.SPORT_CAR_BADGE)){
			sport.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_sport_full));
		}
		else if (aCategory.equals(Badges.SUV_CAR_BADGE)){
			suv.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_suv_full));
		}	
	}

}
