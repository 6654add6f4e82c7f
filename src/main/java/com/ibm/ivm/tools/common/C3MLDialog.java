package com.ibm.ivm.tools.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;

/**
 * Every constructor calls initialize(), so F1 and Escape are handled whatever the owner or
 * modality.
 */
public class C3MLDialog extends JDialog implements KeyListener
{

  /**
   * Creates a JDialog that is modeless, with an empty title and no specified owner.
   */
  public C3MLDialog()
  {
    super();
    initialize();

  }

  /**
   * Creates a JDialog that is modeless, with an empty title and the specified owner Dialog.
   */
  public C3MLDialog(java.awt.Dialog owner)
  {
    super(owner);
    initialize();
  }

  /**
   * Creates a JDialog that is modeless, with the specified title and owner Dialog.
   */
  public C3MLDialog(java.awt.Dialog owner, String title)
  {
    super(owner, title);
    initialize();
  }

  /**
   * Creates a JDialog with the specified title, owner Dialog and modality.
   */
  public C3MLDialog(java.awt.Dialog owner, String title, boolean modal)
  {
    super(owner, title, modal);
    initialize();
  }

  /**
   * Creates a JDialog with an empty title, the specified owner Dialog and modality.
   */
  public C3MLDialog(java.awt.Dialog owner, boolean modal)
  {
    super(owner, modal);
    initialize();
  }

  /**
   * Creates a JDialog that is modeless, with an empty title and the specified owner Frame.
   */
  public C3MLDialog(java.awt.Frame owner)
  {
    super(owner);
    initialize();
  }

  /**
   * Creates a JDialog that is modeless, with the specified title and owner Frame.
   */
  public C3MLDialog(java.awt.Frame owner, String title)
  {
    super(owner, title);
    initialize();
  }

  /**
   * Creates a JDialog with the specified title, owner Frame and modality.
   */
  public C3MLDialog(java.awt.Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    initialize();
  }

  /**
   * Creates a JDialog with an empty title, the specified owner frame and modality.
   */
  public C3MLDialog(java.awt.Frame owner, boolean modal)
  {
    super(owner, modal);
    initialize();
  }

  /**
   * Subclasses override this to react to Escape; by default Escape does nothing.
   */
  protected void cancelPressed()
  {
    // default is to do nothing.
  }

  /**
   * createButtonWithMnemonic
   * 
   * Creates a button for the given resource key, with its mnemonic, via C3MLUtil.
   */
  public JButton createButtonWithMnemonic(String resKey)
  {
    return C3MLUtil.createButtonWithMnemonic(resKey);
  }

  /**
   * Subclasses override this to react to F1.
   */
  protected void displayHelp() {}

  /**
   * Do the initialization.
   */
  private void initialize()
  {
    addKeyListener(this);
  }

  public void keyPressed(KeyEvent event)
  {
    // Only key presses are handled; typed and released events are ignored.
    if (event.getKeyCode() == KeyEvent.VK_F1)
    {
      displayHelp();
    }
    else if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      cancelPressed();
    }
  } // keyPressed(KeyEvent)

  public void keyReleased(KeyEvent event) {}

  public void keyTyped(KeyEvent event) {}

  /**
   * Show or hide this component.
   * 
   * @param b  If true, shows this component; otherwise, hides this component.
   */
  public void setVisible(boolean b)
  {
    if (b)
    {
      // Showing is deferred 20 ms via a one-shot timer, so a modal dialog does not block the
      // caller of setVisible(true).
      Timer timer = new Timer(20, new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          superShow();
        }
      });
      timer.setRepeats(false);
      timer.start();
    }
    else
      super.setVisible(false);

  }

  /**
   * Show the dialog via a delayed, one-shot call to super.show().
   */
  public void show()
  {
    Timer timer = new Timer(20, new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        superShow();
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Call super.show().
   */
  private void superShow()
  {
    // Goes straight to the JDialog show to avoid re-entering the deferred show() override.
    super.show();
  }

}
