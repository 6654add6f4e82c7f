package com.ibm.ivm.tools.app;

import java.awt.Window;

//
//  FILE
//     CloseSplashScreenRunnable.java
//
//  CLASSES EXPORTED
//     public class CloseSplashScreenRunnable 
//
//--------------------------------------------------------------------------------------------------
//
// Runnable class used to close the splash screen.
//
public class CloseSplashScreenRunnable implements Runnable
{
    /*
     * Instance members
     */

    protected RunnableSplashScreen m_splashScreen;


    /*
     * Instance methods
     */

    public CloseSplashScreenRunnable() 
    {
    }
    
    
    // CloseSplashScreenRunnable constructor.
    public CloseSplashScreenRunnable(RunnableSplashScreen splash) 
    {
        // The run method casts this to Window, so the splash passed here must be a Window
        // subclass; the no-argument constructor leaves it null and run would then fail.
        m_splashScreen = splash;
    }

    
    // Close the splash screen.
    public void run()
    {
        ((Window)m_splashScreen).dispose();
    }

}
