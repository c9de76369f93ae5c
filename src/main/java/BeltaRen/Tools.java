/*
 * Loads images from the jar and rescales them by nearest-neighbour sampling of their ARGB pixels.
 * scaleImage stores the source size in fields, setDimensions turns it and the target area into a
 * destination size, and scale samples the pixels into a new image. Because these steps pass values
 * through instance fields, calls on one instance must not overlap.
 */
package BeltaRen;

import javax.microedition.lcdui.Image;

public class Tools { 
  private int srcWidth;
  private int srcHeight;
  private int desWidth;
  private int desHeigh;
  private int gWidth;
  private int gHeight;
  private int centerW = 0;
  private int centerH = 0;
  private String  wavName = null;
  private String  path  = null;   
  private int colorOnEdge = 0xffff0000;
  
  public Tools(){
  }  
  
  /**
   * Returns null when the picture cannot be read; scaleImage needs a non-null picture, since it
   * asks for its width first.
   */
  public  Image readImageFile( String fullFileName ) {
     Image picture = null;
    
     try{    	    
       picture= Image.createImage(fullFileName); 
     }
     
     catch(Exception ex){
       picture= null;             
       System.out.println("T.RIF. image error");
       ex.printStackTrace();    
     }
     return picture;
  }
  
    public Image scaleImage(Image picture, int gWidth, int gHeight ) {   
      srcWidth  = picture.getWidth();
      srcHeight = picture.getHeight(); 
      setDimensions(gWidth, gHeight);  
      return scale(picture, desWidth, desHeigh);
    }

    /**
     * Portrait pictures take the full height, and their width is then widened or clamped to the
     * grid, so they fill the whole grid: 100x200 into 240x320 gives 160 wide, widened to 240.
     * Landscape or square pictures fill the width, with the height in proportion: 200x100 into
     * 240x320 gives 240x120.
     */
    private void setDimensions(int gridWidth, int gridHeight) {
        centerW = 0;     
        centerH = 0; 

        if (srcHeight > srcWidth) {
            desHeigh = gridHeight; 
            desWidth = srcWidth * desHeigh / srcHeight; 
            centerW  = (gridWidth - desWidth) / 2 ; 
            centerH  = 0; 
  
            if (desWidth < gridWidth) { 
               desWidth = gridWidth; 
               centerW  = 0; 
            }      
         } 
         else {  
            desWidth = gridWidth; 
            desHeigh = srcHeight * desWidth / srcWidth; 
            centerH = (gridHeight - desHeigh) / 2 ; 
            centerW = 0; 
         } 

         if (desHeigh > gridHeight) { 
            desHeigh = gridHeight; 
            centerH = 0; 
         }   

         if (desWidth > gridWidth) { 
            desWidth = gridWidth; 
            centerW = 0; 
         } 

         // On a grid more than three times as tall as it is wide, the height always fills the
         // grid.
         if ((gridHeight /3 ) > gridWidth) { 
           desHeigh = gridHeight; 
           centerH  = 0; 
         }
    } 

    private Image scale(Image picture, int desWidth, int desHeigh) { 
        Image         sclImage = null;
        int           sIndex;
        int           hScale;
        int           vScale;
 
        try{
        // source steps per destination pixel, in thousandths; a size that scales below one pixel
        // divides by zero here, and the catch below returns null
        hScale = 1000000 / ((desWidth * 1000) / srcWidth);
        vScale = 1000000 / ((desHeigh * 1000) / srcHeight);
 
        int [] rgbData = new int[srcWidth * srcHeight];
        int [] smallDa = new int[desWidth * desHeigh];
 
          picture.getRGB(rgbData, 0, srcWidth, 0, 0, srcWidth, srcHeight);
          findEdgeColor(rgbData); 
   
          sIndex = 0; 
            // Worked sample: 200 wide into 100 gives hScale 1000000/500 = 2000, so column 3 reads
            // source column 6000/1000 = 6; 120 into 240 gives hScale 500, so column 3 reads source
            // column 1.
            for (int i = 0; i < desHeigh; ++i) {
                for (int j = 0; j < desWidth; ++j, ++sIndex) {
                    smallDa[sIndex] = rgbData
                        [(((vScale * i) / 1000) * srcWidth) + ((hScale * j) / 1000)];                  
                }
            }
            sclImage = Image.createRGBImage(smallDa, desWidth, desHeigh, false); 
        }
        catch(Exception ex){ 
          ex.printStackTrace(); 
        }   
        return sclImage;
    }

   /**
    * Averages the packed pixels at indices 2*width+3 to 2*width+5, which lie in row 2 when the
    * width is at least 6; an array too short for them throws, and scale then returns null.
    */
   private void findEdgeColor(int[] rgbData) { 
        colorOnEdge = (rgbData[3 + (srcWidth  + srcWidth)] +
                       rgbData[4 + (srcWidth  + srcWidth)] + 
                       rgbData[5 + (srcWidth  + srcWidth)]) / 3;                            
   } 
    
  /**
   * Case-insensitive suffix test, so searchString(".wav", "APPLAUSE.WAV") is true.
   */
  public boolean searchString(String sTxt,String inTxt) { 
    return inTxt.toUpperCase().endsWith(sTxt.toUpperCase());
  }
}
