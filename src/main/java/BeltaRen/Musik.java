package BeltaRen;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one audio resource on a thread of its own, started by the constructor, so creating a Musik
 * starts playback without blocking the caller.
 */
public class Musik implements Runnable {
   private String path;
   private String musikFil;
   private String fType;
   private Tools myTools;
   private volatile Player player;
   private volatile boolean afbrudt = false;

public Musik(String path, String musikFil) {
        fType    = "audio/midi"; 
        myTools  = new Tools();
        this.path      =  path;
        this.musikFil  =  musikFil;

        // The MIME type follows the file ending, compared without case, so "APPLAUSE.WAV" is
        // played as wav; any other ending keeps "audio/midi".
        if (myTools.searchString(".wav", musikFil)) {
           fType    = "audio/x-wav";
        } 
        if (myTools.searchString(".mid", musikFil)) {
           fType    = "audio/midi";
        }
        new Thread(this).start();
  }

   public void run() {
        if (musikFil!=null) {
          try {
               // The resource name is path and file joined directly, so path must end with "/".
               InputStream in = getClass().getResourceAsStream(path+musikFil);
               player = Manager.createPlayer(in,fType); 
               player.prefetch();
               // Volume is set after prefetch and before start, so the tune begins at level 80 of
               // 0 to 100; a player without the control (the emulator's wav player) keeps its own.
               VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
               if (vc != null) {
                  vc.setLevel(80);
               }
               player.start();
               // afbrydPlayer ran before the player was created
               if (afbrudt) {
                  player.close();
               }

          } catch (IOException ioe) {
                ioe.printStackTrace();
          } catch (MediaException me) {
                me.printStackTrace();         
          } catch (Exception e) {
               showException(e);
          }
        } 
    }

   public void afbrydPlayer() {
      // the player thread may not have created the player yet; then run closes it
      afbrudt = true;
      if (player != null) {
         player.close();
      }
   } 

   private void showException(Exception e) {
      Alert alert = new Alert("exception", e.toString(), null, null);
      alert.setTimeout(Alert.FOREVER);
      System.out.println("M.sE, Play Error: "+e.toString()+" "+path+musikFil+" "+ fType );
   }   
}
