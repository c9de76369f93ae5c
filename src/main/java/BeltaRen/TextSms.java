package BeltaRen;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class TextSms implements CommandListener  {
  private BeltaRen_2 midlet;  
  private Image icon;
  private Form  form;
  private TextField textField;
  private Command drop  = new Command("Fortryd", Command.BACK, 1);  
  private Command send  = new Command("Send SMS", Command.OK, 2);   
  private Command tlfOk = new Command("Tlf ok?", Command.OK, 1);
  private Displayable oldDisplay;  
  private String teleNo;
  /**
   * Static, so the last number entered prefills the field in later dialogs and is the number the
   * send thread uses.
   */
  private static String lastSearch = "";
         
  public TextSms(BeltaRen_2 midlet)  {
    this.midlet  = midlet; 
  }
  
  /**
   * The connection is closed on success and on failure; errors are only printed, so the user sees
   * no sign that sending failed.
   */
  private void sendSMS(String tlfNo, String mesage) {  
      MessageConnection smsConnection = null;
      try {    
        String destAddress ="sms://"+tlfNo;
        smsConnection = (MessageConnection)Connector.open(destAddress);
        TextMessage msg = (TextMessage)smsConnection.newMessage(MessageConnection.TEXT_MESSAGE);
        msg.setAddress(destAddress);
        msg.setPayloadText(mesage); 
        smsConnection.send(msg);  
        smsConnection.close();
     } catch (Exception e) {
       System.out.println("e="+e);
       if (smsConnection != null) {
         try { smsConnection.close(); } catch (Exception ce) { }
       }
     } 
  } 
  
  private void showSmsForm(String txt) { 
      if ( txt == null ) {
        System.out.println("TS.sA text error."); 
        txt = "Tekst mangler";
      } 
     try { 
       icon = Image.createImage(midlet.smsIcon);
     } catch(Exception e) { System.out.println("TS.sA; image error."); }
     form = new Form("SMS");   
     form.setCommandListener(this); 
     form.append(icon);
     form.addCommand(drop); 
     form.addCommand(send);
     form.append(midlet.forTxtSms+teleNo);                    
     form.append(midlet.mesage);          
     Display.getDisplay(midlet).setCurrent(form); 
  }  
  
  public void showTextInput(String txt) { 
    try {  
      icon = Image.createImage(midlet.tlfNrIcon);    
    }catch(Exception e) { System.out.println("TS.sTI; sms icon error."); 
    }  
    oldDisplay = Display.getDisplay(midlet).getCurrent();
    // Holds at most 16 characters, and NUMERIC restricts the input to numbers.
    textField  = new TextField(midlet.tlfNrIn, lastSearch, 16, TextField.NUMERIC); 
    form = new Form(txt);   
    form.setCommandListener(this);     
    form.addCommand(tlfOk);
    form.append(textField); 
    form.append(icon);
    Display.getDisplay(midlet).setCurrent(form);  
  }
  
   public void commandAction (Command command, Displayable displayable) { 
   
        if (command.equals(send)) { 
            // sent on a thread of its own, so that the event thread never waits for the network
            new Thread() { public void run() { sendSMS(lastSearch, midlet.mesage); } }.start();
            Display.getDisplay(midlet).setCurrent(oldDisplay);
        }   
        
        if (command.equals(drop)) { 
            Display.getDisplay(midlet).setCurrent(oldDisplay);  
        }  
      
        if (command.equals(tlfOk)) {   
            lastSearch = textField.getString().trim();
            teleNo     = lastSearch;
            showSmsForm(lastSearch);
        } 
        // Only this reference is cleared: the form on screen stays current until another screen
        // replaces it, and each show method builds a new form.
        form = null;    
  }  
}
