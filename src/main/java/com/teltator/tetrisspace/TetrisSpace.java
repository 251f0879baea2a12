/*
 * Hosts the game as a full-screen activity and loops a background track while it is open. onCreate
 * sets the window flags, builds a TetrisView with its background image, shows it and starts the
 * music. Window focus changes are passed on to the view, the back key asks for confirmation before
 * finishing, and onDestroy stops and releases the player, which is held in a static field shared
 * by every instance.
 */
package com.teltator.tetrisspace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.teltator.tetrisspace.game.TetrisView;

public class TetrisSpace extends Activity implements OnPreparedListener {
		
	private static int mLength = 0;
	private static MediaPlayer mPlayer;
	TetrisView mGameView;    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No Title & FullScreen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before any content is set, so these calls come before
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Initialize
        super.onCreate(savedInstanceState);	
        mGameView = new TetrisView(this);
        mGameView.setBackgroundResource(SConst.getInstance(getResources()).getBackground());
        setContentView(mGameView);	
		play();
	}
    
	public void onWindowFocusChanged(boolean hasFocus) {
        // Lets the game view react when focus is lost or regained, for example while the exit
        // dialog is showing.
        mGameView.setGameFocus(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }
	
	@Override
    public void onBackPressed() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(R.string.text_dialog_confirm_exit);
            
        alertbox.setPositiveButton(R.string.text_dialog_button_yes, 
        new DialogInterface.OnClickListener() {
         
            public void onClick(DialogInterface dialog, int which) {
         	   finish();
                 }  
            });
         
        // A null listener means Cancel only dismisses the dialog and play carries on.
        alertbox.setNegativeButton(R.string.text_dialog_button_cancel, null);
        alertbox.show();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stop();
		finish();
	}
	
	public void play() {
		mPlayer = MediaPlayer.create(this,R.raw.tema);
		// Playback starts only in onPrepared, which also loops the track; create() has already
		// prepared the player, so it is called here.
		mPlayer.setOnPreparedListener(this);
		try {
			onPrepared(mPlayer);
		} catch (IllegalStateException e) {
			 e.printStackTrace();
		}
	}
	
	public void stop() {
	    try{
		   // Any exception here, such as from a player that was already released, is swallowed.
		   mPlayer.stop();
		   mPlayer.release();
		 }catch(Exception e){};
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.setLooping(true);
        player.start();
	}
	
}
