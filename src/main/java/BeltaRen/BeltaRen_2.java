/*
 * Runs a flag-flashing MIDlet in which a canvas alternates between a base picture and a chosen
 * flag picture, and a timer drives the alternation and the backlight. startApp shows the canvas
 * with an opening alert and starts a fixed-rate TimerTask that asks the canvas to repaint every
 * 450 ms. Each paint flips the static toggle and draws the other picture. Soft-key commands stop
 * the playing tune and then either pick a flag image with its matching tune, which goes to the
 * canvas for rescaling, or open the SMS tip dialog. pauseApp and exit cancel the timer, and every
 * start builds a fresh timer and task.
 */
package BeltaRen;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BeltaRen_2 extends MIDlet implements CommandListener {
    private Display display;  
  	private Form f; 
    private Timer timer;
    private StarField field = null;
    private FieldMover mover = null; 
    private TextSms textSms  = new TextSms(this);    
    private Musik myMusik;
    private Tools myTools = new Tools();
    private Alert alert;
    private Image icon;
    public Image roedPict = null;
    public Image reklPict = null;  
    /**
     * Shared by every paint call: 0 means the next paint draws the base picture and 1 the flag
     * picture. Being static, it keeps its value across canvases.
     */
    static int toggle     = 0;

    private String forside = "SHOW WHO YOU ARE SUPPORTING"
                          + "\nIn group 1."
                          + "\nShow the display to the other audience and the camera."  
                          + "\nRenember to tip your frineds."  
                          + "\nFlag-Flash V2.0, www.flagapps.example"   
                          + "\nCopyright: Anders Holm.";            
    /**
     * Body of the tip SMS; TextSms reads it both for the confirmation form and for the message it
     * sends.
     */
    protected String mesage = "Get Flag-Flash for mobiles from www.flagapps.example - Downloads, free."
                              + " \nFlashes between flags. Download Java P.- transfer to mobile phone. ";
    
    /**
     * Indices 0 to 2 are dialog icons, 3 is the base picture and 4 to 9 are flag pictures, paired
     * by index with musikFil 4 to 9 in commandAction.
     */
    private String[] imageFil = {"ForsideIcon.PNG", "SmsIcon.PNG", "TlfNrIcon.PNG", "Fifa.PNG", "Danmark.PNG", "Svarig.PNG",
                                 "Portugal.PNG", "Ungarn.PNG", "Albanien.PNG", "Malta.PNG"};       
    /**
     * Index 0 plays at start, 2 when a tip is begun, and 4 to 9 with the flag of the same imageFil
     * index; Musik picks the type from a .wav or .mid ending, in either case.
     */
    private String[] musikFil = {"fanfare.wav", "jamesbond.wav", "howling.wav", "hallelujah.wav", "Danmark.mid", "Sverig.mid",
                                 "Portugal.mid", "Ungarn.mid", "Albanien.mid", "APPLAUSE.WAV"};  
    private String path      =  "/icons/VM/";  
    private String sendTo    =  "Send SMS to";  
    private String overSkrift = "Read me!";     
    private String forsideIcon = path+imageFil[0]; 
    protected String smsIcon   = path+imageFil[1];     
    protected String tlfNrIcon = path+imageFil[2]; 
    
    protected String tlfNrIn   = "Tip to mobile number: ";    
    protected String forTxtSms = "SMS til: ";
    private String grundPict      =  path+imageFil[3];
    private String reklamPrim     =  path+imageFil[4]; 
    private String reklamSverig   =  path+imageFil[5];
    private String reklamPortugal =  path+imageFil[6];
    private String reklamUngarn   =  path+imageFil[7];
    private String reklamAlbanien =  path+imageFil[8];
    private String reklamMalta    =  path+imageFil[9];
             
    private Command exitCmd  = new Command("Exit", Command.EXIT, 1);  
    private Command tipCmd   = new Command("Tip en ven", Command.OK, 1);
    private Command denmark  = new Command("DENMARK", Command.BACK, 3);  
    private Command sverig   = new Command("SVERIG", Command.BACK, 4)    ;   
    private Command portugal = new Command("PORTUGAL", Command.BACK, 4)  ;
    private Command ungarn   = new Command("UNGARN", Command.BACK, 4);
    private Command albanien = new Command("ALBANIEN", Command.BACK, 4);
    private Command malta    = new Command("MALTA", Command.BACK, 4);
    
    /**
     * Both pictures are read at full size and handed to StarField, which scales them to the
     * canvas; the opening tune starts here, because Musik begins playing on its own thread as soon
     * as it is built.
     */
    public BeltaRen_2() {  
      roedPict = myTools.readImageFile(grundPict);
      reklPict = myTools.readImageFile(reklamPrim); 
      
      field   = new StarField(this, roedPict, reklPict);
      mover   = new FieldMover(this);  
      display = Display.getDisplay(this); 

      field.addCommand(exitCmd);      
      field.addCommand(tipCmd);  
      field.addCommand(sverig);
      field.addCommand(portugal);
      field.addCommand(ungarn);
      field.addCommand(albanien); 
      field.addCommand(malta); 
      field.addCommand(denmark); 
      field.setCommandListener(this);
      myMusik  = new Musik(path, musikFil[0]);
      
    }
    
    public void commandAction(Command command, Displayable displayable) {
        // Every command stops the current tune before a new Musik is created. If that player is
        // not created yet, Musik closes it as soon as it starts.
        myMusik.afbrydPlayer();
        
       // The tip tune replaces the stopped one while TextSms takes over the screen, recording the
       // canvas as the screen to return to.
       if (command.equals(tipCmd)) {  
          myMusik  = new Musik(path, musikFil[2]);          
          textSms.showTextInput(sendTo); 
       }

       // Each flag branch reads the full-size picture; field.setImage below scales it to the
       // canvas size before it is drawn.
       if (command.equals(denmark)) {     
          reklPict = myTools.readImageFile(reklamPrim);  
          myMusik  = new Musik(path, musikFil[4]);
       }   

       if (command.equals(sverig)) {    
          reklPict = myTools.readImageFile(reklamSverig); 
          myMusik  = new Musik(path, musikFil[5]);           
       }
 
       if (command.equals(portugal)) {  
          reklPict = myTools.readImageFile(reklamPortugal);  
          myMusik  = new Musik(path, musikFil[6]);           
       } 
       
       if (command.equals(ungarn)) { 
          reklPict = myTools.readImageFile(reklamUngarn); 
          myMusik  = new Musik(path, musikFil[7]);           
       }
       
       if (command.equals(albanien)) {
          reklPict = myTools.readImageFile(reklamAlbanien); 
          myMusik  = new Musik(path, musikFil[8]);           
       }     
       
       if (command.equals(malta)) {       
          reklPict = myTools.readImageFile(reklamMalta);  
          myMusik  = new Musik(path, musikFil[9]);           
       }              

      // Relies on the timer that carryOn creates in startApp; before that the field is null.
      if (command.equals(exitCmd)) {
          timer.cancel();
          this.destroyApp(false);                  
          this.notifyDestroyed();     
      }                
       // Runs for every command, so the tip and exit paths also rescale the current flag picture.
       field.setImage(roedPict, reklPict); 
    }
    
    protected void destroyApp (boolean unconditional) {
        Display.getDisplay(this).setCurrent (null);
    }
    
    /**
     * The canvas is made current before the alert because an Alert shown with setCurrent returns
     * to the previously current screen when dismissed, here the canvas.
     */
    protected void startApp() {   
       display.setCurrent(field);
       showAlert(forside);
       this.carryOn();
    }
    
    protected void carryOn() {
        timer = new Timer();
        // A task runs on one timer only, so every start, also a resume, gets a new one.
        mover = new FieldMover(this);
        // First tick after 10 ms, then every 450 ms; at a fixed rate, delayed ticks run in quick
        // succession to catch up.
        timer.scheduleAtFixedRate(mover, 10, 450);
    }
    
    protected void pauseApp () {
        // startApp starts a new timer when the MIDlet resumes
        timer.cancel();
    }

    /**
     * Ends the MIDlet in the same order as the Exit command: the timer is cancelled first, so no
     * further ticks are scheduled once destroyApp clears the screen.
     */
    public void exit() {
        timer.cancel();
        destroyApp(true);
        notifyDestroyed(); 
    }
    
   /**
    * The parameter hides the field of the same name; the alert has no timeout, so it stays until
    * the user dismisses it.
    */
   public void showAlert(String forside) {
      try {   
          icon = Image.createImage(forsideIcon);
          alert = new Alert(overSkrift, forside, icon, AlertType.INFO ); 
          alert.setTimeout(Alert.FOREVER );
      }     
      catch(Exception e){ 
          System.out.println("SS.sA. 1.alert. image error");
      }
      display.setCurrent(alert);             
   }
   
    static class FieldMover extends TimerTask {
        private final BeltaRen_2 midlet;
        FieldMover (BeltaRen_2 midlet) {
            this.midlet = midlet;
        }

        /**
         * Each tick asks for a repaint and a 500 ms backlight flash; that outlasts the 450 ms
         * period, so the next tick renews the flash before it ends.
         */
        public void run () {
            midlet.field.flash();
            midlet.display.flashBacklight(500);
        }
    }

    /**
     * The size is read once in the constructor and used for all scaling and drawing, so pictures
     * fit the canvas as it was when built.
     */
    static class StarField extends Canvas {

        private int height;
        private int width;
        private boolean painting;
        private Image roedPict = null;
        private Image reklPict = null;
        private Tools nyTools;
        private final BeltaRen_2 midlet;

        public StarField(BeltaRen_2 midlet, Image roedPict, Image reklPict) {          
          this.midlet = midlet;
          painting  = false;  
          this.roedPict   = null;
          this.reklPict   = null;
          nyTools = new Tools();      
          height = getHeight();
          width = getWidth();
          this.roedPict = nyTools.scaleImage(roedPict, width, height);
          this.reklPict = nyTools.scaleImage(reklPict, width, height);  
        }
        
        // the base picture is not replaced, only rescaled
        public void setImage(Image picture, Image reklPict) {
          this.roedPict = nyTools.scaleImage(this.roedPict, width, height);
          this.reklPict = nyTools.scaleImage(reklPict, width, height);  
        }

        /**
         * Skips the request while paint runs; repaint only queues a paint, so the flag covers just
         * the time paint itself takes.
         */
        public void flash () {
            if (painting) 
                return;
            repaint();
        }

        /**
         * Each paint clears to white, draws one picture centred and flips toggle: with toggle 0 it
         * draws the base picture and sets 1, and the next paint draws the flag and sets 0.
         */
        protected void paint (Graphics g) {
            painting = true;  

            if (toggle == 0) {
                toggle = 1;  
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, width, height);  
                g.drawImage(roedPict, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            else {
                toggle = 0;
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, width, height);              
                g.drawImage(reklPict, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            painting = false;     
        }
    }
}
