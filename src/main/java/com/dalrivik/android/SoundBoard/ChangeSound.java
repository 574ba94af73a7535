/*
 * Lets the user edit the display name and file location of each of 21 sound slots, kept in the
 * parallel arrays soundname and soundlocation, which share an index. Saved pairs are loaded from
 * the private file "soundFile" before the spinner is built. Picking a slot fills the edit and text
 * views, and saving copies them back into the slot selectionId names, then rewrites the file.
 * onFindFile opens LocateFile, whose chosen path is shown in the text view. onReturn hands both
 * arrays back to the caller.
 */
package com.dalrivik.android.SoundBoard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class ChangeSound extends Activity {
	Spinner soundSpinner;
	/**
	 * Slot the spinner last reported; onSaveReturn writes into this index, and it starts at 0 to
	 * match setSelection(0).
	 */
	int selectionId = 0;
	
	/**
	 * Display names for the 21 slots, index-matched with soundlocation; entries 11 to 20 repeat
	 * entries 0 to 9.
	 */
	private String[] soundname = {
			"Glass Breaking",
			"Crowd Cheer",
			"Fireworks",
			"Clapping",
			"Charge!",
			"Lets Go",
			"Here We Go",
			"Kween",
			"ascend To CHARGE!",
			"Dee doo do do do",
			"National Anthem",
			"Glass Breaking",
			"Crowd Cheer",
			"Fireworks",
			"Clapping",
			"Charge!",
			"Lets Go",
			"Here We Go",
			"Kween",
			"ascend To CHARGE!",
			"Dee doo do do do"};
	/**
	 * Defaults that resetToOriginal copies from; being static final, they are never reassigned.
	 */
	private static final String[] origsoundname = {
		"Glass Breaking",
		"Crowd Cheer",
		"Fireworks",
		"Clapping",
		"Charge!",
		"Lets Go",
		"Here We Go",
		"Kween",
		"ascend To CHARGE!",
		"Dee doo do do do",
		"National Anthem",
		"Glass Breaking",
		"Crowd Cheer",
		"Fireworks",
		"Clapping",
		"Charge!",
		"Lets Go",
		"Here We Go",
		"Kween",
		"ascend To CHARGE!",
		"Dee doo do do do"};
	/**
	 * Paths shown in TextView01; a slot's entry changes only through a save, a load or a reset.
	 */
	private String[] soundlocation = {
		"res/raw/glasscrack.wav",
		"res/raw/crowdcheer.wav",
		"res/raw/fireworks.wav",
		"res/raw/jaws.wav",
		"res/raw/charge.mp3",
		"res/raw/letsgo.mp3",
		"res/raw/herewego.mp3",
		"res/raw/kween.mp3",
		"res/raw/ascendtocharge.mp3",
		"res/raw/deedoodododo.mp3",
		"res/raw/anthem.mp3",
		"res/raw/glasscrack.wav",
		"res/raw/crowdcheer.wav",
		"res/raw/fireworks.wav",
		"res/raw/jaws.wav",
		"res/raw/charge.mp3",
		"res/raw/letsgo.mp3",
		"res/raw/herewego.mp3",
		"res/raw/kween.mp3",
		"res/raw/ascendtocharge.mp3",
		"res/raw/deedoodododo.mp3"};
	private static final String[] origsoundlocation = {
		"res/raw/glasscrack.wav",
		"res/raw/crowdcheer.wav",
		"res/raw/fireworks.wav",
		"res/raw/jaws.wav",
		"res/raw/charge.mp3",
		"res/raw/letsgo.mp3",
		"res/raw/herewego.mp3",
		"res/raw/kween.mp3",
		"res/raw/ascendtocharge.mp3",
		"res/raw/deedoodododo.mp3",
		"res/raw/anthem.mp3",
		"res/raw/glasscrack.wav",
		"res/raw/crowdcheer.wav",
		"res/raw/fireworks.wav",
		"res/raw/jaws.wav",
		"res/raw/charge.mp3",
		"res/raw/letsgo.mp3",
		"res/raw/herewego.mp3",
		"res/raw/kween.mp3",
		"res/raw/ascendtocharge.mp3",
		"res/raw/deedoodododo.mp3"};
	private ArrayAdapter<String> adapter;

	 
	 @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         
         // Runs before the adapter is built so the spinner lists saved names rather than the
         // defaults.
         loadSoundFile();
 		
         setContentView(R.layout.changesound);
         
         soundSpinner = findViewById(R.id.Spinner01);  
         adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soundname);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         soundSpinner.setAdapter(adapter);  
         soundSpinner.setSelection(0);
         soundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        	 // Records the position and shows that slot's pair, e.g. with defaults position 4
        	 // fills "Charge!" and "res/raw/charge.mp3".
        	 public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        		 EditText nameEdit = findViewById(R.id.EditText01);
        		 TextView textView = findViewById(R.id.TextView01);
        		 selectionId = position;
        		 nameEdit.setText(soundname[position].toString());
        		 textView.setText(soundlocation[position]);
        	 }
        	 
        	 public void onNothingSelected(AdapterView<?> parent) { 
        	  
        	 }

        });  
	 }
	 
	

	 
	 /**
	  * Reads the single line saveSoundFile writes: 42 '%'-separated fields where slot i takes
	  * fields[2i] as name and fields[2i+1] as location, so slot 1 gets fields[2] and fields[3]. If
	  * no file exists yet, FileReader throws FileNotFoundException, which is caught, and the
	  * arrays keep their defaults. Every line read overwrites all 21 slots, so the last line wins.
	  */
	 public void loadSoundFile() {
		File file = new File(getFilesDir(), "soundFile");
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {

			String str;
			while ((str = in.readLine()) != null) {
				String[] fields = str.split("%");
				int fieldIndex = 0;
				for (int i = 0; i < 21; i++) {
					soundname[i] = fields[fieldIndex];
					fieldIndex++;
					soundlocation[i] = fields[fieldIndex];
					fieldIndex++;
				}

			}

		} catch (IOException e) {
		}
	 }
	 
	 /**
	  * Request code 0 is what onActivityResult checks for.
	  */
	 public void onFindFile(View v) {
		 Intent myIntent = new Intent(this, LocateFile.class);
		 startActivityForResult(myIntent, 0);
	 }
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 TextView textView = findViewById(R.id.TextView01);
		 super.onActivityResult(requestCode, resultCode, data);
		 // Only an OK result for request 0 updates the view, and the path reaches soundlocation
		 // only when onSaveReturn copies the view into the array.
		 if (requestCode == 0) {
			 if (resultCode == RESULT_OK) {
				 textView.setText(data.getStringExtra("soundFile"));
				 
			 }
		 }
	 }
	 
	 /**
	  * Copies both views into the selected slot, persists all 21 pairs, and rebuilds the adapter
	  * so the spinner shows the new name.
	  */
	 public void onSaveReturn(View v) {
		 EditText nameEdit = findViewById(R.id.EditText01);
		 TextView textView = findViewById(R.id.TextView01);
		 soundname[selectionId] = nameEdit.getText().toString();
		 soundlocation[selectionId] = textView.getText().toString();
		 saveSoundFile();
         soundSpinner = findViewById(R.id.Spinner01);  
         adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soundname);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         soundSpinner.setAdapter(adapter);  
		 Toast toast = Toast.makeText(this, "Saved", 3);
		 toast.show();
	 }
	 
	 /**
	  * The arrays are untouched here, since edits in the views reach them only through
	  * onSaveReturn; the spinner just moves back to slot 0.
	  */
	 public void onCancelReturn(View v) {
		 soundSpinner.setSelection(0);
		 Toast toast = Toast.makeText(this, "Cancelled", 3);
		 toast.show();
	 }
	 
	 /**
	  * The caller reads the arrays under the keys "soundnames" and "soundlocations".
	  */
	 public void onReturn(View v) {
		 Intent returnIntent = new Intent();
		 Bundle b = new Bundle();
		 b.putStringArray("soundnames", soundname);
		 b.putStringArray("soundlocations", soundlocation);
		 returnIntent.putExtras(b);
		 setResult(RESULT_OK, returnIntent);
		 finish();
	 }
	 
	 public void resetToOriginal(View v) {
		 // Copies, so later edits leave the originals untouched
		 soundname = origsoundname.clone();
		 // The adapter is rebuilt below because the previous one was built on the arrays just
		 // replaced.
		 soundlocation = origsoundlocation.clone();
		 // Saving the defaults makes the next loadSoundFile return them too.
		 saveSoundFile();
         soundSpinner = findViewById(R.id.Spinner01);  
         adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, soundname);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         soundSpinner.setAdapter(adapter);  
         Toast toast = Toast.makeText(this, "Original Settings Applied and Saved!", 3);
		 toast.show();
	 }
	 
	 /**
	  * Writes each pair as name%location% on one line with no newline; MODE_PRIVATE replaces the
	  * old file. On failure the in-memory arrays still hold the edits.
	  */
	 public void saveSoundFile() {
		 try (FileOutputStream fos = openFileOutput("soundFile", MODE_PRIVATE)) {
				for (int i = 0; i < 21; i++) {
					fos.write((soundname[i].toString() + "%" + soundlocation[i].toString() + "%").getBytes());
				}
		 } catch (IOException e) {
			Toast toast = Toast.makeText(this,	"Problem saving file to phone!!", 3);
			toast.show();
		}
	 }
}
