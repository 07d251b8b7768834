package GroupPicker;

import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import jc.FramedPanel;
import jc.TextFlasher;

/*
    Control panel object for applet:
        TextFlasher object to display messages
        Three buttons in a FramedPanel
        Layout consists of notification bar plus up to three buttons
        
*/


class Control extends FramedPanel  
{
    public TextFlasher statusBar = null;
    FramedPanel p1;
    Button fontbutton,helpbutton;
    FramedPanel p2;
    Button nextbutton,undobutton,resetbutton;


    /**
     * Built from GroupPicker_2.init after applet is assigned, because every component here
     * registers that static as its listener.
     */
    Control()
    {
        super(Color.lightGray,true,true);
        // Two rows: the status bar above, the button row below.
        setLayout(new GridLayout(2,1,0,0));
        setBackground(GroupPicker_2.PANELCOLOUR);

        statusBar = new TextFlasher(GroupPicker_2.PANELCOLOUR);
        statusBar.setText("Please group the cards...");
        statusBar.draw3d = false;
        statusBar.raised = false;
        add(statusBar);

        // Lower Panel in Control
        p2 = new FramedPanel(getBackground(),false,false);
        p2.setLayout(new FlowLayout(FlowLayout.CENTER,2,2));  // centred, 2px gaps

        p2.add(nextbutton = new Button("Next Screen"));
        p2.add(undobutton = new Button("Undo"));
        p2.add(resetbutton = new Button("Reset"));

        add(p2);        // add row of buttons

        // All buttons start disabled. Next is enabled once the pile empties, and Undo and Reset
        // while placements are on the undo stack.
        nextbutton.setEnabled(false);
        undobutton.setEnabled(false);
        resetbutton.setEnabled(false);

        nextbutton.addActionListener(GroupPicker_2.applet);
        undobutton.addActionListener(GroupPicker_2.applet);
        resetbutton.addActionListener(GroupPicker_2.applet);
        nextbutton.addMouseListener(GroupPicker_2.applet);
        undobutton.addMouseListener(GroupPicker_2.applet);
        resetbutton.addMouseListener(GroupPicker_2.applet);
        // Mouse listeners go on every part, so the applet receives clicks anywhere on the panel.
        statusBar.addMouseListener(GroupPicker_2.applet);
        p2.addMouseListener(GroupPicker_2.applet);
        addMouseListener(GroupPicker_2.applet);

    }


}
