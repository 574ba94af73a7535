/*
 * Runs a sound board screen with 21 buttons, each of which plays one sound. Two parallel arrays
 * hold the button labels and the sound locations, and playback reads them by index. At startup the
 * screen loads its layout and a banner ad, replaces the arrays from a saved file if one exists,
 * sizes and places the buttons, and then asks for write-storage permission. The sound picker
 * screen can send back new arrays, which relabel the buttons. All playback goes through the single
 * shared player field: every button handler first releases the old player through checkIfPlaying
 * and then creates a new one.
 */
package com.dalrivik.android.SoundBoard;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SoundBoard extends Activity {
	WebView browser;
	/**
	 * The only player the handlers share. It starts as an idle instance, so the first
	 * checkIfPlaying call has a real player to release. Each play handler then puts a new player
	 * here.
	 */
	MediaPlayer mp = new MediaPlayer();
	/**
	 * Labels for the 21 buttons, indexed 0 to 20 and parallel to soundlocation. In the defaults,
	 * entries 11 to 20 repeat entries 0 to 9, and entry 10 appears only once.
	 */
	private String soundname[]={
		"Glass Breaking", "Crowd Cheer", "Fireworks", "Clapping", "Charge!", 
		"Lets Go", "Here We Go", "Kween", "ascend To CHARGE!", "Dee doo do do do",
		"National Anthem","Glass Breaking", "Crowd Cheer", "Fireworks", "Clapping", 
		"Charge!", "Lets Go", "Here We Go", "Kween", "ascend To CHARGE!", "Dee doo do do do"};

	/**
	 * Sound sources parallel to soundname. A play handler treats a value that equals its default
	 * string as a bundled raw resource, and any other value as a path passed to setDataSource.
	 */
	private String soundlocation[]={
		"res/raw/glasscrack.wav","res/raw/crowdcheer.wav","res/raw/fireworks.wav","res/raw/jaws.wav","res/raw/charge.mp3",
		"res/raw/letsgo.mp3","res/raw/herewego.mp3","res/raw/kween.mp3","res/raw/ascendtocharge.mp3",
		"res/raw/deedoodododo.mp3","res/raw/anthem.mp3","res/raw/glasscrack.wav","res/raw/crowdcheer.wav",
		"res/raw/fireworks.wav","res/raw/jaws.wav","res/raw/charge.mp3","res/raw/letsgo.mp3","res/raw/herewego.mp3",
		"res/raw/kween.mp3","res/raw/ascendtocharge.mp3","res/raw/deedoodododo.mp3"};
	
	int currentapiVersion = android.os.Build.VERSION.SDK_INT;
	/**
	 * Request code that ties requestPermissions calls to their result in
	 * onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_WRITE_ACCESS = 98;
	/**
	 * Set to true at the start of checkPermissions, and later overwritten by the permission result
	 * callback.
	 */
	private boolean sdPermGranted = false;
	
    /**
     * Startup order matters here. The layout must be inflated before any findViewById call.
     * loadSoundFile runs before adjustButtons, and it may relabel the buttons through
     * setButtonValues, which needs the views to exist. The permission prompt comes last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));

		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adView);
		// Builds a default ad request with no targeting and hands it to the banner view from the
		// layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        // When no saved file exists, this leaves the default arrays and the layout's own button
        // text as they are.
        loadSoundFile();
        adjustButtons();
		checkPermissions();
       
    }

	/**
	 * Starts the write-storage permission flow only when the permission is not already held. If
	 * the platform says a rationale should be shown, a dialog appears first. Otherwise the
	 * permission is requested at once. Either way, the answer arrives in
	 * onRequestPermissionsResult with request code 98.
	 */
	public void checkPermissions(){
		// Stays true when the permission is already granted, because then no request is made and
		// no callback changes it.
		sdPermGranted = true;
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			// The platform returns true here after the user has turned the request down once
			// without blocking further prompts.
			if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getText(R.string.app_name));
				builder.setMessage(getText(R.string.sdMessage));
				builder.setPositiveButton(getText(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_ACCESS);
					}
				});
				// Cancelling the rationale dialog closes the whole activity, not just the dialog.
				builder.setNegativeButton(getText(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
					}
				});
				builder.show();
			} else{
				// No rationale is needed, so the system permission prompt is shown directly.
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_ACCESS);
			}

		}
	}

	/**
	 * Handles only request code 98 and ignores all other codes. The flag becomes true only when
	 * the first result entry is a grant.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_WRITE_ACCESS: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					sdPermGranted = true;
				} else {
					// permission denied
					sdPermGranted = false;
				}
				return;
			}
		}
	}

	/**
	 * Sizes every sound button from the screen's pixel size and chains them with RelativeLayout
	 * rules into two-column rows. Buttons 1 to 10 hang below the Stop button, button 11 spans the
	 * full width beneath them, and buttons 12 to 21 start below the ad view.
	 */
	public void adjustButtons(){
		Button stopButton = findViewById(R.id.Stop);
		Button  button01, button02, button03, button04, button05, button06,
				button07, button08, button09, button010, button11, button12,
				button13, button14, button15, button16, button17, button18,
				button19, button20, button21;
		// Anchor for the second group of buttons; see the rule on button12 below.
		AdView adView = findViewById(R.id.adView);

		button01 = findViewById(R.id.Button01); 
		button02 = findViewById(R.id.Button02);
		button03 = findViewById(R.id.Button03);
		button04 = findViewById(R.id.Button04);
		button05 = findViewById(R.id.Button05);
		button06 = findViewById(R.id.Button06);
		button07 = findViewById(R.id.Button07);
		button08 = findViewById(R.id.Button08);
		button09 = findViewById(R.id.Button09);
		button010 = findViewById(R.id.Button010);
		button11 = findViewById(R.id.Button11);
		button12 = findViewById(R.id.Button12);
		button13 = findViewById(R.id.Button13);
		button14 = findViewById(R.id.Button14);
		button15 = findViewById(R.id.Button15);
		button16 = findViewById(R.id.Button16);
		button17 = findViewById(R.id.Button17);
		button18 = findViewById(R.id.Button18);
		button19 = findViewById(R.id.Button19);
		button20 = findViewById(R.id.Button20);
		button21 = findViewById(R.id.Button21);
		// Reads the current display size in pixels. The size depends on orientation, so portrait
		// and landscape get different button sizes.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		int buttonWidth;
		int buttonHeight;

		// A taller-than-wide screen counts as portrait. A square screen falls to the landscape
		// branch.
		if(screenHeight>screenWidth){
			// In portrait there are two buttons per row, each an eighth of the height tall. For
			// example, a 1080 by 1920 screen gives buttons 540 wide and 240 tall.
			buttonHeight=(screenHeight)/8;
			buttonWidth=(screenWidth)/2;
		}else{
			// In landscape each button is a fifth of the width and a sixth of the height. For
			// example, a 1920 by 1080 screen gives buttons 384 wide and 180 tall.
			buttonHeight=(screenHeight)/6;
			buttonWidth=(screenWidth)/5;
		}

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params18 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params19 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params20 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);

		// Button 11 alone takes the full screen width, so it sits on its own row.
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(screenWidth, buttonHeight);

		// Each odd-numbered button goes below the previous odd one, and each even one goes to its
		// right with the tops aligned. That produces the two-column grid.
		params1.addRule(RelativeLayout.BELOW, stopButton.getId());
		button01.setLayoutParams(params1);
		params2.addRule(RelativeLayout.RIGHT_OF, button01.getId());
		params2.addRule(RelativeLayout.ALIGN_TOP, button01.getId());
		button02.setLayoutParams(params2);
		params3.addRule(RelativeLayout.BELOW, button01.getId());
		button03.setLayoutParams(params3);
		params4.addRule(RelativeLayout.RIGHT_OF, button03.getId());
		params4.addRule(RelativeLayout.ALIGN_TOP, button03.getId());
		button04.setLayoutParams(params4);
		params5.addRule(RelativeLayout.BELOW, button03.getId());
		button05.setLayoutParams(params5);
		params6.addRule(RelativeLayout.RIGHT_OF, button05.getId());
		params6.addRule(RelativeLayout.ALIGN_TOP, button05.getId());
		button06.setLayoutParams(params6);
		params7.addRule(RelativeLayout.BELOW, button05.getId());
		button07.setLayoutParams(params7);
		params8.addRule(RelativeLayout.RIGHT_OF, button07.getId());
		params8.addRule(RelativeLayout.ALIGN_TOP, button07.getId());
		button08.setLayoutParams(params8);
		params9.addRule(RelativeLayout.BELOW, button07.getId());
		button09.setLayoutParams(params9);
		params10.addRule(RelativeLayout.RIGHT_OF, button09.getId());
		params10.addRule(RelativeLayout.ALIGN_TOP, button09.getId());
		button010.setLayoutParams(params10);
		// Button 11 sits below button 10. Button 10 is top-aligned with button 9, so button 11
		// starts on the row after that pair.
		params11.addRule(RelativeLayout.BELOW, button010.getId());
		button11.setLayoutParams(params11);
		// The second group is anchored to the ad view rather than to button 11. Its position
		// therefore follows wherever the layout file puts the ad.
		params12.addRule(RelativeLayout.BELOW, adView.getId());
		button12.setLayoutParams(params12);
		params13.addRule(RelativeLayout.RIGHT_OF, button12.getId());
		params13.addRule(RelativeLayout.ALIGN_TOP, button12.getId());
		button13.setLayoutParams(params13);
		params14.addRule(RelativeLayout.BELOW, button12.getId());
		button14.setLayoutParams(params14);
		params15.addRule(RelativeLayout.RIGHT_OF, button14.getId());
		params15.addRule(RelativeLayout.ALIGN_TOP, button14.getId());
		button15.setLayoutParams(params15);
		params16.addRule(RelativeLayout.BELOW, button14.getId());
		button16.setLayoutParams(params16);
		params17.addRule(RelativeLayout.RIGHT_OF, button16.getId());
		params17.addRule(RelativeLayout.ALIGN_TOP, button16.getId());
		button17.setLayoutParams(params17);
		params18.addRule(RelativeLayout.BELOW, button16.getId());
		button18.setLayoutParams(params18);
		params19.addRule(RelativeLayout.RIGHT_OF, button18.getId());
		params19.addRule(RelativeLayout.ALIGN_TOP, button18.getId());
		button19.setLayoutParams(params19);
		params20.addRule(RelativeLayout.BELOW, button18.getId());
		button20.setLayoutParams(params20);
		params21.addRule(RelativeLayout.RIGHT_OF, button20.getId());
		params21.addRule(RelativeLayout.ALIGN_TOP, button20.getId());
		button21.setLayoutParams(params21);
	}        
    // Each line holds name%location pairs for all 21 buttons.
    public void loadSoundFile(){
	    // The saved file lives in the app's private files directory, under the fixed name
	    // soundFile.
	    File soundFile = new File(getFilesDir(), "soundFile");
	    // When the file does not exist the reader throws an IOException. It is caught below,
	    // and the built-in default arrays stay in place. The reader is closed when the try ends.
	    try (BufferedReader br = new BufferedReader(new FileReader(soundFile))) {
	        String line;
	        String separated[];
	        // Every line is applied in full. When the file has several lines, the last one decides
	        // the final labels and locations.
	        while ((line = br.readLine()) != null) {
	        	separated=line.split("%");
	        	int i=0;
	        	// The loop advances i once in the body and once in the header, so i moves two
	        	// steps per button. For example, k=0 reads fields 0 and 1, and k=1 reads fields 2
	        	// and 3. Each line is therefore expected to split on % into at least 42 fields:
	        	// name, location, name, location, and so on.
	        	for (int k=0; k<21; k++, i++){
	        		soundname[k]=separated[i]; 
	   	        	i++;
	        		soundlocation[k]=separated[i];
	        	}
	        	// Relabels the buttons right after each line is read, so the labels always match
	        	// the arrays that were just filled.
	        	setButtonValues();
	        }
	    } 
	    catch (IOException e) { }
    }
    /**
     * Plays the sound for the first button, index 0. The same pattern repeats through playSound21,
     * with playSoundN always reading soundlocation[N-1]. The method releases the old player, then
     * picks a source by comparing the location with its default string. Any failure along the way
     * only shows a toast.
     */
    public void playSound1(View view) {
    	// Releases the previous player before the field is reassigned, so two sounds never run
    	// through this field at once.
    	checkIfPlaying();
		try{
	        // An exact match with the default string means the bundled resource should play. Any
	        // other text, including a changed path to the same sound, goes through the file
	        // branch.
	        if(soundlocation[0].toString().equals("res/raw/glasscrack.wav")){
	        	// MediaPlayer.create both loads and prepares the resource, so start can follow at
	        	// once. If loading fails, create returns null, the start call throws, and the
	        	// catch below shows the toast.
	        	mp = MediaPlayer.create(this, R.raw.glasscrack);
		    	mp.start();
		    }else{
		    	// A fresh player is needed because the old one has just been released.
		    	// setDataSource takes the stored string as a path or URI, and prepare blocks until
		    	// the source is ready to start.
		    	mp = new MediaPlayer();
			    String file = soundlocation[0].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   // Catches every exception from create, setDataSource, prepare and start alike, so a
			   // bad location never closes the screen.
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
	}
    /**
     * Second button, index 1. The bundled resource is used only while the location still equals
     * its default.
     */
    public void playSound2(View view) {
    	checkIfPlaying();
        try{
	        if(soundlocation[1].toString().equals("res/raw/crowdcheer.wav")){
	        	mp = MediaPlayer.create(this, R.raw.crowdcheer);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[1].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		} 
   }
    /**
     * Third button, index 2.
     */
    public void playSound3(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[2].toString().equals("res/raw/fireworks.wav")){
	        	mp = MediaPlayer.create(this, R.raw.fireworks);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[2].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Fourth button, index 3. The default location for this index points to a different bundled
     * resource than its label names, and the string match below uses that same location.
     */
    public void playSound4(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[3].toString().equals("res/raw/jaws.wav")){
	        	mp = MediaPlayer.create(this, R.raw.jaws);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[3].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Fifth button, index 4.
     */
    public void playSound5(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[4].toString().equals("res/raw/charge.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.charge);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[4].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Sixth button, index 5.
     */
    public void playSound6(View view) {
    	checkIfPlaying();
        try{
	        if(soundlocation[5].toString().equals("res/raw/letsgo.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.letsgo);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[5].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Seventh button, index 6.
     */
    public void playSound7(View view) {
    	checkIfPlaying();
   	 	try{
	        if(soundlocation[6].toString().equals("res/raw/herewego.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.herewego);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[6].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Eighth button, index 7.
     */
    public void playSound8(View view) {
    	checkIfPlaying();
   	 	try{
	        if(soundlocation[7].toString().equals("res/raw/kween.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.kween);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[7].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Ninth button, index 8.
     */
    public void playSound9(View view) {
    	checkIfPlaying();
   	 	try{
	        if(soundlocation[8].toString().equals("res/raw/ascendtocharge.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.ascendtocharge);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[8].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Tenth button, index 9.
     */
    public void playSound10(View view) {
    	checkIfPlaying();
   	 	try{
	        if(soundlocation[9].toString().equals("res/raw/deedoodododo.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.deedoodododo);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[9].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Eleventh button, index 10. This is the full-width button, and its default sound appears at
     * no other index.
     */
    public void playSound11(View view) {
    	checkIfPlaying();
        try{
	        if(soundlocation[10].toString().equals("res/raw/anthem.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.anthem);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[10].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
	       	}catch (Exception e) {
		   	   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Twelfth button, index 11, which opens the second group. Its default matches index 0, yet the
     * two entries can be changed separately.
     */
    public void playSound12(View view) {
    	checkIfPlaying();
   	  	try{
	        if(soundlocation[11].toString().equals("res/raw/glasscrack.wav")){
	        	mp = MediaPlayer.create(this, R.raw.glasscrack);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[11].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 12, whose default mirrors index 1.
     */
    public void playSound13(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[12].toString().equals("res/raw/crowdcheer.wav")){
	        	mp = MediaPlayer.create(this, R.raw.crowdcheer);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[12].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 13, whose default mirrors index 2.
     */
    public void playSound14(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[13].toString().equals("res/raw/fireworks.wav")){
	        	mp = MediaPlayer.create(this, R.raw.fireworks);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[13].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 14, whose default mirrors index 3.
     */
    public void playSound15(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[14].toString().equals("res/raw/jaws.wav")){
	        	mp = MediaPlayer.create(this, R.raw.jaws);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[14].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 15, whose default mirrors index 4.
     */
    public void playSound16(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[15].toString().equals("res/raw/charge.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.charge);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[15].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 16, whose default mirrors index 5.
     */
    public void playSound17(View view) {
    	checkIfPlaying();
       	try{
	        if(soundlocation[16].toString().equals("res/raw/letsgo.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.letsgo);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[16].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 17, whose default mirrors index 6.
     */
    public void playSound18(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[17].toString().equals("res/raw/herewego.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.herewego);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[17].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Index 18, whose default mirrors index 7.
     */
    public void playSound19(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[18].toString().equals("res/raw/kween.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.kween);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[18].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}	 
	}
    /**
     * Index 19, whose default mirrors index 8.
     */
    public void playSound20(View view) {
    	checkIfPlaying();
    	try{
	        if(soundlocation[19].toString().equals("res/raw/ascendtocharge.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.ascendtocharge);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[19].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }
   /**
    * Last button, index 20, whose default mirrors index 9. This is the highest index any handler
    * or setButtonValues reads.
    */
   public void playSound21(View view) {
   		checkIfPlaying();
    	try{
	        if(soundlocation[20].toString().equals("res/raw/deedoodododo.mp3")){
	        	mp = MediaPlayer.create(this, R.raw.deedoodododo);
		    	mp.start();
		    }else{
		    	mp = new MediaPlayer();
			    String file = soundlocation[20].toString();
			    mp.setDataSource(file);
			    mp.prepare();
		    	mp.start();
		    }
		   	}catch (Exception e) {
			   Toast.makeText(this, "Sound File load failed, may not be valid!", Toast.LENGTH_SHORT).show();
		}
    }

    /**
     * Releases any playing sound first, so audio does not keep running behind the page it opens,
     * then hands a fixed market search address to openWebURL.
     */
    public void goToFacebook(View view){
    	checkIfPlaying();
    	openWebURL("http://market.android.com/search?q=pname:com.dalrivik.android.baseballscorebook");
    }

    /**
     * Starts whatever installed activity handles a view intent for the parsed address. The result
     * is not tracked.
     */
    public void openWebURL( String inURL ) {
    	Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );
    	startActivity( browse );
    }


    /**
     * Stops the current player but does not release it. Any exception from stop is swallowed, so
     * pressing Stop never shows an error, even when the player holds nothing to stop.
     */
    public void stopSound(View view) {
		try{
			mp.stop();
		}catch (Exception e) {
	       
		}
	}
	/**
	 * Stops the player when something is playing, then releases it, since every caller replaces
	 * or no longer needs it. Exceptions from a player in an unexpected state are
	 * swallowed, so that a new sound can still start.
	 */
	public void checkIfPlaying(){
		// isPlaying is checked first so that stop is called only on a player that is actually
		// playing.
		try{
	    	if(mp.isPlaying()){
		    	mp.stop();
	    	}
	    	// Runs whether or not a sound was playing, so every caller is left with a released
	    	// player and must put a new one in the field before using it.
	    	mp.release();
		}catch(Exception e){}
	}
	/**
	 * Fills the options menu from the menu resource. Returning true makes the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.dir, menu);
	    return true;
	}
    /**
     * Only the browse item does anything. Request code 0 links the picker's answer to
     * onActivityResult. The method returns true for every item, so no selection passes on to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	case R.id.browse:
    		Intent changeSound = new Intent(this,ChangeSound.class);
    		startActivityForResult(changeSound, 0);
    		break;
    	}
    	return true;
   }
    /**
     * Takes the new arrays from the sound picker when it finishes with RESULT_OK. A cancelled or
     * other result keeps the current labels and locations.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    	if (requestCode == 0) {
    		if (resultCode == RESULT_OK) {
    			// The arrays are replaced outright rather than copied into. The extras must hold
    			// at least 21 entries each, because setButtonValues and the play handlers read
    			// indices 0 to 20.
    			soundname=data.getStringArrayExtra("soundnames");
    			soundlocation=data.getStringArrayExtra("soundlocations");
    			setButtonValues();
    		} 
    	}
    }
    /**
     * Copies soundname[0] through soundname[20] onto the 21 buttons in order. It changes only the
     * labels. The locations are read from soundlocation each time a button is pressed.
     */
    public void setButtonValues(){
		Button button01, button02, button03, button04, button05, button06,
		button07, button08, button09, button010, button11, button12,
		button13, button14, button15, button16, button17, button18,
		button19, button20, button21;
		button01 = findViewById(R.id.Button01); 
		button02 = findViewById(R.id.Button02);
		button03 = findViewById(R.id.Button03);
		button04 = findViewById(R.id.Button04);
		button05 = findViewById(R.id.Button05);
		button06 = findViewById(R.id.Button06);
		button07 = findViewById(R.id.Button07);
		button08 = findViewById(R.id.Button08);
		button09 = findViewById(R.id.Button09);
		button010 = findViewById(R.id.Button010);
		button11 = findViewById(R.id.Button11);
		button12 = findViewById(R.id.Button12);
		button13 = findViewById(R.id.Button13);
		button14 = findViewById(R.id.Button14);
		button15 = findViewById(R.id.Button15);
		button16 = findViewById(R.id.Button16);
		button17 = findViewById(R.id.Button17);
		button18 = findViewById(R.id.Button18);
		button19 = findViewById(R.id.Button19);
		button20 = findViewById(R.id.Button20);
		button21 = findViewById(R.id.Button21);
    	button01.setText(soundname[0].toString());
		button02.setText(soundname[1].toString());
		button03.setText(soundname[2].toString());
		button04.setText(soundname[3].toString());
		button05.setText(soundname[4].toString());
		button06.setText(soundname[5].toString());
		button07.setText(soundname[6].toString());
		button08.setText(soundname[7].toString());
		button09.setText(soundname[8].toString());
		button010.setText(soundname[9].toString());
		button11.setText(soundname[10].toString());
		button12.setText(soundname[11].toString());
		button13.setText(soundname[12].toString());
		button14.setText(soundname[13].toString());
		button15.setText(soundname[14].toString());
		button16.setText(soundname[15].toString());
		button17.setText(soundname[16].toString());
		button18.setText(soundname[17].toString());
		button19.setText(soundname[18].toString());
		button20.setText(soundname[19].toString());
		button21.setText(soundname[20].toString());
    }
    /**
     * Opens the same options menu as the menu key, which gives access to the browse item.
     */
    public void showPopup(View v) {
    	openOptionsMenu();
    }
}
