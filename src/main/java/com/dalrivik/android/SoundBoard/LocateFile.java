/*
 * Browses folders in a list and returns the path of the file the user taps. It starts in the
 * public ringtones folder when external storage is mounted, otherwise in the system root
 * directory. Each listing fills item with labels and path with targets at matching indexes, so a
 * clicked position maps straight to a path. Tapping a folder descends into it, while tapping a
 * file returns its path under "soundFile" with RESULT_OK.
 */
package com.dalrivik.android.SoundBoard;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocateFile extends ListActivity {
	
	private TextView mypath;
	
	/**
	 * Both lists are rebuilt on every getDir call.
	 */
	private List<String> item = null;
	private List<String> path = null;
	/**
	 * Replaced in onCreate by the start folder; getDir offers a jump back to it.
	 */
	private String root = "/data/";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileexplorer);
		mypath = findViewById(R.id.path);
		String state = Environment.getExternalStorageState();
		File startFolder = Environment.getRootDirectory();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			startFolder = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_RINGTONES);
		}
		root = startFolder.getPath();
		getDir(root);
	}
	
	/**
	 * Entry order: the root jump when away from root, then "../", then the children. In a
	 * subfolder, position 0 is root, 1 is the parent and 2 onward are children; at root, "../" is
	 * position 0.
	 */
	private void getDir(String dirPath) {
		mypath.setText("Location: " + dirPath);
		
		item = new ArrayList<String>();
		path = new ArrayList<String>();
		
		File f = new File(dirPath);
		File[] files = f.listFiles();
		
		if(!dirPath.equals(root))
		{
				item.add(root);
				path.add(root);
		}
			item.add("../");
			// At the filesystem root getParent() is null, so "../" there stays at the root.
			path.add(f.getParent() != null ? f.getParent() : dirPath);
			
		
		// listFiles() returns null for an unreadable or missing folder, which then lists no files;
		// onListItemClick checks canRead before descending.
		for(int i=0; files != null && i < files.length; i++)
		{
			File file = files[i];
			// The full path is stored while the label shows only the name, with "/" marking
			// folders.
			path.add(file.getPath());
			if(file.isDirectory())
				item.add(file.getName() + "/");
			else
				item.add(file.getName());
		}
		
		ArrayAdapter<String> fileList =
			new ArrayAdapter<String>(this, R.layout.row, item);
		setListAdapter(fileList);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = new File(path.get(position));
		
		if (file.isDirectory())
		{
			if(file.canRead())
				getDir(path.get(position));
			else
			{
				// OK only dismisses the dialog, and the current listing stays.
				new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle("[" + file.getName() + "] folder can't be read!")
				.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();
			}
		}
		else
		{
			// ChangeSound puts this path in its TextView.
			String filePath = file.getPath();
			Intent returnIntent = new Intent();
			 Bundle b = new Bundle();
			 b.putString("soundFile", filePath);
			 returnIntent.putExtras(b);
			 setResult(RESULT_OK, returnIntent);
			 finish();
		}
	}
}
