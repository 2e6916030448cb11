/*
 * Switches Swing to the platform's system look and feel once per run, guarded by a static flag;
 * main prints every installed look-and-feel class name.
 */
package util;

import javax.swing.UIManager;

public class DefaultLookAndFeel {
    
    private static boolean set = false;
    
    public static void main(String[] args) {
        
        for(UIManager.LookAndFeelInfo lf : UIManager.getInstalledLookAndFeels()) {
            System.out.println(lf.getClassName());
        }
        
    }
    
    public static void set() {
        
        // The flag is set even if setting fails, so later calls never retry.
        if (!set) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            set = true;
        }
    }

}
