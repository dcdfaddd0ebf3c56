/*
 * Shows an undecorated, fixed-size splash window: a picture loaded from the classpath, a white
 * text label near its bottom, and below it a dark strip with an orange KittEye animation. A
 * progress bar shares the strip's position but starts hidden; callers reach it and the label
 * through getOutProg and getOutLabel to report startup progress. Closing the window ends the whole
 * process.
 */
package Kita.Kitadb.dialoge;

import Kita.Kitadb.tools.KittEye;
import Kita.Kitadb.tools.WaitingDlg;
import Kita.Kitadb.tools.WaitingDlgListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class splashDLG extends JFrame implements WaitingDlgListener{
     private JLabel L_out;
    private JLabel L_splash;
    private JProgressBar PB_vortschrit;
    private JPanel jPanel1;
    private JPanel jPanel2;
    public splashDLG() {
        initComponents();
        // Hidden until a caller shows it through getOutProg; until then the KittEye strip fills
        // that row.
        PB_vortschrit.setVisible(false);
        KittEye kitteye = new KittEye(Color.ORANGE);
        kitteye.setPreferredSize(new Dimension(250, 15));
        jPanel2.add(kitteye);
        // The Metal UI keeps the bar's look the same whatever look and feel is installed.
        PB_vortschrit.setUI(new javax.swing.plaf.metal.MetalProgressBarUI());
        PB_vortschrit.setBorderPainted(false);
        


    }
    private void initComponents() {
        jPanel1 = new JPanel();
        L_out = new JLabel();
        PB_vortschrit = new JProgressBar();
        jPanel2 = new JPanel();
        L_splash = new JLabel();
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setUndecorated(true);
        // Although the default close operation only disposes, this listener calls System.exit, so
        // closing the splash terminates the application.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });
        jPanel1.setLayout(new AbsoluteLayout());
        L_out.setBackground(new Color(255, 255, 255));
        L_out.setForeground(new Color(255, 255, 255));
        // A width of -1 lets the label take its preferred width; absolute positions put it at y
        // 160 and both the progress bar and the KittEye strip at y 180.
        jPanel1.add(L_out, new AbsoluteConstraints(10, 160, -1, 20));

        jPanel1.add(PB_vortschrit, new AbsoluteConstraints(10, 180, 290, -1));
        // A single-row GridLayout stretches the KittEye added in the constructor across the
        // strip's 320 pixels.
        jPanel2.setLayout(new GridLayout(1, 0));
        jPanel2.setBackground(new Color(102, 102, 102));
        jPanel2.setMinimumSize(new Dimension(10, 15));
        jPanel1.add(jPanel2, new AbsoluteConstraints(0, 180, 320, 20));

        L_splash.setFont(new Font("Dialog", 0, 12));
        L_splash.setIcon(new ImageIcon(getClass().getResource("/splashnew.JPG")));
        jPanel1.add(L_splash, new AbsoluteConstraints(0, 0, 320, -1));
        getContentPane().add(jPanel1);
        // pack sizes the frame to fit the absolute positions of its parts.
        pack();
    }
    private void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        System.exit(0);
    }
    public JLabel getOutLabel() {
        return L_out;
    }
    public JProgressBar getOutProg() {
        return PB_vortschrit;
    }
    /**
     * Cancelling a waiting dialog has no effect on the splash.
     */
    public void onWaitingDlgCancel(WaitingDlg source) {
    }





}
