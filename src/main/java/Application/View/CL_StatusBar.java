/*
 * Panel that holds a single fixed text label, laid out with a GridBagLayout.
 */
package Application.View;

import Util.CL_AWT;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * CL_StatusBar
 */
public class CL_StatusBar extends JPanel
{
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -855652165993472150L;
    /**
     * Constructor
     */
    public CL_StatusBar()
    {
        super();
        /**
         * GridBagLayout
         */
        setLayout(new GridBagLayout());
        /**
         * GridBagConstraints
         */
        GridBagConstraints c = new GridBagConstraints();
        c.fill  = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.CENTER;
        c.ipadx = 3;
        c.ipady = 3;
        c.gridx = 0;
        c.gridy = 0;
        // With one component and no weights, GridBagLayout keeps the label at its preferred size,
        // centred in the panel. The text is fixed and never updated.
        add(CL_AWT.createLabel("AcmeApps 2021"));
    }
}
