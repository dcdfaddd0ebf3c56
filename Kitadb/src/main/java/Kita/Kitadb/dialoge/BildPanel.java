/*
 * Shows a picture in a Swing panel, stretched to the panel's preferred size and optionally framed
 * by a colored border, and can save it as a JPEG file. Built from a filename, the image is loaded
 * by the toolkit while a separate thread blocks on a MediaTracker and then hands control back to
 * the event thread, which marks the image ready and sizes the panel. Until that flag is set the
 * sizing methods return early and paint falls back to the plain panel. The preferred size set by
 * resetSize, setStrongSize or resizeByKeepingRelation is also the rectangle paint draws into.
 */
package Kita.Kitadb.dialoge;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class BildPanel extends javax.swing.JPanel{
   private Image image=null;
   private MediaTracker tracker;
   private boolean image_ready;
   public static final int NO_STRONGSIZE     = 0;
   public static final int STRONGSIZE_WIDTH  = 1;
   public static final int STRONGSIZE_HEIGHT = 2;
   /**
    * Which side setStrongSize fixes: NO_STRONGSIZE, STRONGSIZE_WIDTH or STRONGSIZE_HEIGHT; any
    * other value keeps the natural size in resetSize.
    */
   private int strongSizeDim=NO_STRONGSIZE;
   private int strongSizeValue=0;
   private Color borderColor=null;
   /**
    * Thickness in pixels of each colored strip paint draws when borderColor is set.
    */
   private int borderWidth=10;
   private String filename;
   private String ID="";
   public int trid;

   /**
    * Fits the image inside pw by ph less a 20-pixel margin while keeping its aspect ratio; e.g. a
    * 400x300 image with pw 220 and ph 100 first gets 200x150, then is fitted to the height as
    * 106x80.
    */
   public void resizeByKeepingRelation(int pw,int ph){
      if (image_ready==false) return;
      int w=image.getWidth(this);
      int h=image.getHeight(this);
      double nw=pw-20;
      double nh=nw*h/w;
      // The width-fitted height is taller than the space minus the margin, so fit to the height.
      if (ph-20<nh) {
         nh=ph-20;
         nw=nh*w/h;
      }
      setPreferredSize(new Dimension((int)nw,(int)nh));
      updateUI();
   }

   public void resetSize(){
      if (image_ready==false) return;
      int w=image.getWidth(this);
      int h=image.getHeight(this);
      // Multiplies before the integer division so the ratio keeps precision; e.g. width fixed at
      // 200 on a 400x300 image gives 200x150.
      switch (strongSizeDim) {
         case STRONGSIZE_WIDTH : //Bildbreite Fest
             h=strongSizeValue*h/w;
             w=strongSizeValue;
             break;
         case STRONGSIZE_HEIGHT :
             w=strongSizeValue*w/h;
             h=strongSizeValue;
             break;
      }
      setPreferredSize(new Dimension(w,h));
      updateUI();
   }

   public void setBorderColor(Color color){
      borderColor=color;
      updateUI();
   }


   public void setStrongSize(int dimension,int value){
      strongSizeDim=dimension;
      strongSizeValue=value;
      resetSize();
   }

   /**
    * Called on the event thread once the loader thread's tracker finishes.
    */
   public void imageReady(){
      image_ready=true;
      resetSize();
      updateUI();
   }

   public BildPanel(String filename){
      super();
      image_ready=false;
      image=Toolkit.getDefaultToolkit().createImage(filename);
       tracker=new MediaTracker(this);
       tracker.addImage(image,0);
       Runnable waitforimage=new Runnable(){
       public void run(){
               try {
                  // Blocks this helper thread, not the event thread, until image 0 has loaded or
                  // failed; an interruption leaves the panel unready.
                  tracker.waitForID(0);
                  // The ready flag and resizing are applied on the event thread because they
                  // change Swing state.
                  javax.swing.SwingUtilities.invokeLater(new Runnable(){
                     public void run(){
                        imageReady();
                     }
                  });
               } catch (InterruptedException e) {}
           }
      };
      Thread t=new Thread(waitforimage);
      t.start();
      this.filename=filename;
   }

   public BildPanel(String filename,String ID){
      this(filename);
      this.ID=new String(ID);
   }

   public BildPanel(Image image){
      super();
      // With a null image the panel stays unready, so the sizing calls return early, asJpegToDisk
      // returns false and paint draws the plain panel.
      if (image==null) return;
      this.image=image;
      image_ready=true;
      resetSize();
      updateUI();
   }

   public void setFilename(String fname){
      filename=fname;
   }

   public Image getImage(){
      return image;
   }

   public String getFilename(){
      return filename;
   }

   public String getID(){
      return ID;
   }

   public void setID(String ID){
      this.ID=ID;
   }

   public void paint(java.awt.Graphics g){
      if ((image!=null) && (image_ready)) {
         // Draws into the preferred size rather than the actual bounds, so the picture appears at
         // whatever size the sizing methods set.
         Dimension size=getPreferredSize();
         g.drawImage(image,0,0,size.width,size.height,this);
         if (borderColor!=null){
            g.setColor(borderColor);
            // Strips of borderWidth cover the top, left, bottom and right edges, then a one-pixel
            // black outline frames the whole area.
            g.fillRect(0,0,size.width,borderWidth);
            g.fillRect(0,0,borderWidth,size.height);
            g.fillRect(0,size.height-borderWidth,size.width,size.height);
            g.fillRect(size.width-borderWidth,0,size.width,size.height);
            g.setColor(java.awt.Color.BLACK);
            g.drawRect(0,0,size.width-1,size.height-1);
         }
      }
      else super.paint(g);
   }

   /**
    * Writes the image at its natural size as a JPEG with quality 1.0. It writes nothing if the
    * image is not loaded.
    * @return true, wenn die Datei geschrieben wurde
    */
   public boolean asJpegToDisk(String file){
      if (image_ready==false) return false;
      try {
         ByteArrayOutputStream out=new java.io.ByteArrayOutputStream(4096-1);
         JPEGImageEncoder encoder=JPEGCodec.createJPEGEncoder(out);
          // Redraws the image onto a three-byte BGR buffer at its natural size, since the encoder
          // takes a BufferedImage.
          BufferedImage image_b=new BufferedImage(image.getWidth(this),image.getHeight(this),java.awt.image.BufferedImage.TYPE_3BYTE_BGR);
          Graphics g=image_b.getGraphics();
          g.drawImage(image,0,0,this);
               JPEGEncodeParam param=encoder.getDefaultJPEGEncodeParam(image_b);
               param.setQuality(1.0F,true);
              encoder.encode(image_b,param);
             // The JPEG is built in memory first, so the file is only opened once encoding has
             // succeeded.
             try (FileOutputStream fos=new FileOutputStream(file)) {
                fos.write(out.toByteArray());
             }
             return true;
      } catch (Exception e) {
         return false;
      }
  }
}
