package GroupPicker;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import jc.FontPicker;
import jc.StringUtils;
import jc.TextBox;
import jc.TextFlasher;
import jc.io.CipherInputStream;
import jc.io.RemoteFileInputStream;
import jc.io.TextFileInputStream;
import jc.jcApplet;

/*
    GroupPicker_2 - A pile of cards with flip forwards/backwards, to be placed into groups.

    jcApplet to present a stack of cards read from a URL and show them to user one by one
    to be grouped into one of nine categories, with flick buttons and undo, and measure
    the time taken until the Next button is pressed. Cards can also be placed
    by keypresses 1..9 as shown next to the group descriptions. Also more keys interested in:
        Enter - [Next Screen] Button
        Esc - [Undo] Button
        1..9 - Add to [x->] Button
        ctrl-z - Undo
        ctrl-b - Boss Key
*/
public class GroupPicker_2 extends jcApplet implements KeyListener, ActionListener
{
    static boolean DEBUG = false;
    
    static Color PANELCOLOUR;

    public static GroupPicker_2 applet;
    static int screenNo = 0;

    // Screen eight field labels
    Button[] btn;  
    /**
     * Per group (index group-1), comma-separated numbers of the cards placed there, e.g.
     * "12,3,40".
     */
    String[] results={"","","","","","","","",""};
    /**
     * Maximum cards per group: 4+5+5+6+5+4+4+5+7 = 45 in all.
     */
    int[] itemNo={4,5,5,6,5,4,4,5,7};

    static String title;
    String dataurl;
    int numpiles;

    int numcards = 0;

    Pile pile1;

    // Screen Eight labels, strings and layout
    Label[] placedNo = new Label[9];

    String[] clabel = {
        "Group","Maximum","Placed", "Short title & summary"
    };
    String[] slabel = {
        "<b>Freely hugs and comforted by Mother</b>", "<b>Listens to Mother</b>",
        "<b>Enjoys others’ company</b>", "<b>Independent of Mother</b>",
        "<b>Wants 100% of Mother’s attention</b>", "<b>Physically clingy, inseparable</b>",
                "<b>Unsociable towards strangers</b>", "<b>Fusses, whinges, hard to soothe</b>",
        "<b>Moody/unsure/\"unusual\"</b>"
    };
    String[] llabel = {
        "Mother and child are relaxed and at ease, warm and comfortable. For instance, mother offers physical comfort as well as being a place for upset child to go to.",
        "Mother and child seem to be stress-free with one another. Child listens to and usually obeys mother’s requests/directions.",
        "Happy and friendly, people oriented. Joins in groups without much encouragement; not shy.",
        "Child does not seem to need mother’s help or presence much of the time, even when upset/hurt. Toddler seems able to do things on own, unafraid and fearless.",
        "Child seeks/wants mother’s attention; may sometimes misbehave to gain Mother’s attention.",
        "Child seems dependent upon mother for sense of security. Constantly checks mother’s presence. Tries to keep mother engaged or nearby continuously and gets very upset if sees mother leaving.",
        "Takes a while for child to settle and feel comfortable with unfamiliar people. Not people oriented. Parents comment that child chats and smiles more at home than when out of the house and when visitors arrive, child dries up.",
        "Easily upset, cries often, and hard to soothe.",
        "No clear pattern to behaviours – simultaneous patterns of contradictory behaviour observed. Child does not seem settled with mother. Child does not know what wants are. At times appears disconnected or remote."
    };

    // Whether to use scrollable areas in each description to fit in the display area
    boolean hasScrollRegions;


    Control control;

    Vector cardstrings = null;			// hold raw source data strings for each card
    TextFlasher titlebar = null;
    Panel cardpanel = null;

    Date startTime;
    Date endTime;

    FontPicker fp = null;

    /**
     * Stack of group numbers 1..9, one per placement. It is kept in step with pile1's own stack of
     * removed cards.
     */
    Vector undos;		// each group placing to be undone in stack


    public String getAppletInfo()
    {
        return "GroupPicker 1.3.2\n28 March 2007\nProgrammers: Jan Roe, Sam Doe";
    }

    public String[][] getParameterInfo()
    {
        String[][] info = {
           {"title", "string", "title displayed at the top of the applet"},
           {"dataurl", "url", "URL of card data to load and display for sorting"},
           {"numpiles", "integer", "Number of piles, currently fixed internally at 9 (unused)"}
        };
        return info;
    }


    public void init()
    {
        Panel p1,p2;
        Label l;
        TextBox tb;
        super.init();

        useLiveConnect();    

        // Must be set before Control and Pile are constructed, since their constructors register
        // GroupPicker_2.applet as a listener.
        applet = this;

        title = getParameter("title","");                                   // title of whole applet at top
        dataurl = getParameter("dataurl","");                               // answers to be sorted, one per line
        numpiles = getParameter("numpiles",9);                              // number of piles (unused, fixed at 9)
        PANELCOLOUR = getParameter("panelcolour",new Color(0xF0F0F0));
        Color GrpColour = getParameter("grouppanelcolour",Color.lightGray);

        hasScrollRegions = getParameter("scrollregions",true);

        setLayout(new BorderLayout());                    // frame layout for this applet

        // title bar across the top, only if a title was given
        titlebar = new TextFlasher(PANELCOLOUR);
        titlebar.setText(title);
        if(title.length()>0)
            add("North",titlebar);


        // Cards stack region
        cardpanel = new Panel();
        pile1 = new Pile("Main");
        cardpanel.add(pile1);

        // Control panel
        control = new Control();

        // left panel: card pile above, controls below
        p1 = new Panel();
        p1.setLayout(new BorderLayout());
        // Fixes the left column at 300 px; the descriptions in the Center take the rest.
        p1.setPreferredSize(new Dimension(300,size().height));
        p1.add("South",control);
        p1.add("Center",cardpanel);        
        add("West",p1);

        // Descriptions region
        p2 = new Panel();           // Hold descriptions etc
        add("Center",p2);

        titlebar.addMouseListener(this);
        cardpanel.addMouseListener(this);
        p1.addMouseListener(this);
        p2.addMouseListener(this);


        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        p2.setLayout(gbag);
        p2.setBackground(GrpColour);

//////////////////////////////////////////////////////////////////////////////////////
// Screen Eight layout (GridBag)
/////////////////////////////////////////////////////////////////////////////////////

        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        gbc.gridx = 0;          // first column
        gbc.gridy = 0;          // current row
        for (int i=0; i<clabel.length; i++)
        {
            l = new Label(clabel[i],Label.LEFT);
            l.setFont(new Font("SansSerif",Font.BOLD,12));
            gbag.setConstraints(l,gbc);
            p2.add(l);
            l.addMouseListener(this);
            gbc.gridx++;        // next column        
        }
        btn = new Button[9];
        gbc.gridx = 0;          // first column
        gbc.gridy = 1;          // first row
        gbc.insets = new Insets(0,6,0,6);    // padding
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;    
        for (int i=0; i<9; i++)
        {
            // Labels run "1 ->" to "9 ->". actionPerformed reads the group from the first
            // character, so each label must start with its single digit.
            btn[i] = new Button((i+1) + " ->");
            gbag.setConstraints(btn[i],gbc);
            p2.add(btn[i]);

            btn[i].addActionListener(this);        
            btn[i].addMouseListener(this);

            gbc.gridy++;
        }
        gbc.insets = new Insets(0,0,0,0);    // padding back to normal
        gbc.fill = GridBagConstraints.NONE;    // cancel fill behaviour for other columns
        gbc.gridx = 1;      // second column
        gbc.gridy = 1;      // first row
        for (int i=0; i<9; i++)
        {
            l = new Label(Integer.toString(itemNo[i]));
            gbag.setConstraints(l,gbc);
            p2.add(l);
            l.addMouseListener(this);
            gbc.gridy++;
        }
        gbc.gridx = 2;      // third column
        gbc.gridy = 1;      // first row
        for (int i=0; i<9; i++)
        {
            placedNo[i] = new Label("0");
            gbag.setConstraints(placedNo[i],gbc);
            p2.add(placedNo[i]);
            placedNo[i].addMouseListener(this);
            gbc.gridy++;
        }

        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 3;      // fourth column
        gbc.gridy = 1;      // first row
        // Only the description column gets weight, so it absorbs all spare width and height.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;        
        for (int i=0; i<9; i++)
        {
        	// each box is the group's short title followed by its description
            tb = new TextBox(slabel[i] + ": " + llabel[i]);
            tb.enableScrollRegions(hasScrollRegions);
            gbag.setConstraints(tb,gbc);
            p2.add(tb);
            tb.addMouseListener(this);
            gbc.gridy++;
        }

        // setup data structures and read cards from URL specified in parameters
        cardstrings = new Vector(100,100);
        loadCards();
        shuffleCards();
        // addCard inserts at the top, so adding in reverse leaves the pile in shuffled order with
        // element 0 shown first.
        for(int i=numcards-1; i>=0 ;i--)
        {
            pile1.addCard((String)cardstrings.elementAt(i));        	// add to pile, top card in pile is "current"
        }
        undos = new Vector();

    	// record starting time for Task
        startTime = Calendar.getInstance().getTime();
        addKeyListener(applet);
    }


    /**
     * Each line read from dataurl becomes one card, expected as a number, a space, then the text.
     * A name ending in ".enc" is read through the cipher stream.
     */
    void loadCards()
    {
        // *** Get Data File ***
        String s;
        TextFileInputStream tis;
        // read dataurl card data from URL into Vector of raw card lines.
        if (dataurl.endsWith(".enc"))
            tis = new TextFileInputStream(new CipherInputStream(new RemoteFileInputStream(dataurl)));
        else
            tis = new TextFileInputStream(new RemoteFileInputStream(dataurl));

        // read card data elements from file in loop below:
        s = tis.readln();
        while(!tis.EOF)        // still more to read
        {
            s = StringUtils.deAngleQuotes(s);
            cardstrings.addElement(s);
            s = tis.readln();              // Next card
        }
        numcards = cardstrings.size();


    }

    /**
     * Each pass picks one of the first csize cards, none of which has been moved yet, and appends
     * it, so every card moves exactly once. E.g. with 3 cards: pick from 0..2, then from the front
     * 2, then the last.
     */
    void shuffleCards()
    {
        // shuffle cards
        Random rand = new Random();
        int rindex, csize;
        String s;

        csize = cardstrings.size();
        while(csize>0)
        {
            // The remainder lies in -(csize-1)..csize-1, so its absolute value is a valid index
            // 0..csize-1.
            rindex = Math.abs(rand.nextInt()%(csize));  // next random index into current card vector
            s = (String)cardstrings.elementAt(rindex);
            cardstrings.removeElementAt(rindex);			// move it to the end
            cardstrings.addElement(s);
            csize--;
        }
   }



    /**
     * group is 1..9 and index is the visible card's number. A full group rejects the card and
     * changes nothing.
     */
    public void addToGroup(int group, int index)
    {

        // The Placed label text is the count; it is parsed back here rather than kept separately.
        if (Integer.parseInt(placedNo[group-1].getText())==itemNo[group-1])
        {

            control.statusBar.setText("Group " + group + " is full!");
            control.statusBar.flash(true);
        }
        else
        {

            control.statusBar.setText("Please group the cards...");
            control.statusBar.flash(false);

            if (DEBUG)          // feedback to see progress
                System.out.println("Group " + group + " gets " + index);

            // add card index to this group
            if (results[group-1].length()>0)
                results[group-1] += ",";

            // A comma is added only when the list is not empty, so "" becomes "7" and "7" becomes
            // "7,3".
            results[group-1] += index;

            // update count for group
            placedNo[group-1].setText(Integer.toString(Integer.parseInt(placedNo[group-1].getText())+1));

            // remove current card
            pile1.removeCard(pile1.visibleindex);

            // removeCard sets visibleindex to -1 once the last card is gone.
            if(pile1.visibleindex==-1) // enable Next button
            {
                control.nextbutton.setEnabled(true);

                control.statusBar.setText("Click " + control.nextbutton.getLabel() + " to continue...");
                control.statusBar.flash(true);
            }

            // add moved card info to undos stack
            undos.addElement(new Integer(group));

            // The undo stack is pushed only on a successful placement; a rejected card leaves both
            // stacks unchanged.
            control.undobutton.setEnabled(undos.size()>0);
            control.resetbutton.setEnabled(undos.size()>0);
        }
    }

    /**
     * Expects undos to be non-empty, since lastElement throws on an empty Vector. Callers check
     * the Undo button, which is enabled only while undos has entries.
     */
    public void doUndo()
    {
        // undo last grouping of a card

        int undoForGroup;
        Integer tmp;
        int t;

        // get last group placing from stack
        tmp = (Integer)undos.lastElement();
        undos.setSize(undos.size()-1);	// remove from stack
        undoForGroup = tmp.intValue();

        if(undoForGroup>0)
        {

            // decrement count for group
            placedNo[undoForGroup-1].setText(Integer.toString(Integer.parseInt(placedNo[undoForGroup-1].getText())-1));
            // remove from group result list also
            t = results[undoForGroup-1].lastIndexOf(',');
            // Drops the last number: "12,7,3" becomes "12,7", and a lone "12" becomes "".
            if(t>-1)            // more left
                results[undoForGroup-1] = results[undoForGroup-1].substring(0,t);        // truncate at comma
            else			// no more for this group
                results[undoForGroup-1] = "";

            // Pops pile1's own stack and puts that card back on top as the visible card, matching
            // the group entry just removed.
            pile1.undo();               // put removed card back (add to current pile)
            if(DEBUG)
                System.out.println("Group " + undoForGroup + " loses " + pile1.getVisibleCardIndex());

            // update button states
            control.undobutton.setEnabled(undos.size()>0);
            control.resetbutton.setEnabled(undos.size()>0);

            // A card is back in the pile, so Next must be disabled again.
            control.nextbutton.setEnabled(false);               // cards remain, so no Next; update notification
            control.statusBar.setText("Please group the cards...");
            control.statusBar.flash(false);
        }
    }

    public void doReset()
    {
        // undo everything; nice and easy
        int i;
        // Counts down from the current size so each doUndo pops exactly one entry until the stack
        // is empty.
        for (i=undos.size()-1; i>=0; i--)
            doUndo();
    }

    /**
     * Calls page JavaScript: setPileValue(1, "12,7") through setPileValue(9, ...), then sets
     * numpiles and submits the form.
     */
    public void doNext()
    {
        // Instead of showing the next screen locally, the results are handed back
        // to JavaScript on the page, which submits them.
        int i;

        for (i=0; i<9; i++)
        {
        	liveConnect("setPileValue(" + (i+1) + ", \"" + results[i] + "\");");
        }

        liveConnect("pileForm.numpiles.value = '9';");
        liveConnect("submitPileForm();");

    }

    /**
     * Only the time of day is used, so the result is always 0..86399. E.g. d1 00:00:10 and d2
     * 23:59:50 give 10 + 86400 - 86390 = 20.
     */
    public int diff (Date d1, Date d2)
    {
        // d1-d2 in seconds, wrapping past midnight
        int a,b;
        int c;

        a = d1.getHours()*3600+d1.getMinutes()*60+d1.getSeconds();
        b = d2.getHours()*3600+d2.getMinutes()*60+d2.getSeconds();

        if(a>=b)
            c = a-b;
        else
            c = a+86400-b;

        return c;

    }




//////////////////////////////////////////////////////////////////////////////////////
// Events Handling
/////////////////////////////////////////////////////////////////////////////////////

    public void keyTyped(KeyEvent e)          // handled by jcApplet
    {
        super.keyTyped(e);
    }

    public void keyPressed(KeyEvent e)          // handled by jcApplet
    {
        super.keyPressed(e);
    }

    /**
     * Grouping and shortcut keys act on release; press and typed events go only to jcApplet.
     */
    public void keyReleased(KeyEvent e)
    {
        // VK_1..VK_9 follow VK_0 consecutively, so k - VK_0 gives the group 1..9.
        int k = e.getKeyCode();

        if(e.isControlDown())   // one of the ctrl- combinations
        {
            if(k==KeyEvent.VK_Z)   // Undo (ctrl-Z)
                {
                   // Keys obey the same enabled state as the buttons, so Undo is never tried on an
                   // empty stack.
                   if(control.undobutton.isEnabled())
                       doUndo();
                }
            else if(k==KeyEvent.VK_B)   // Boss key!
                {
                    System.out.println("Boss Key");

                    // finish task quickly ;-)
                    for(int ix=0; ix<9; ix++)
                        while(Integer.parseInt(placedNo[ix].getText()) < itemNo[ix] && pile1.visibleindex != -1)
                            addToGroup(ix+1,Integer.parseInt(pile1.getVisibleCardIndex()));
                    doNext();
                }
        }
        else        // normal keys
        {
            if(k==KeyEvent.VK_ENTER)    // Next
            {
               // Enter submits through doNext without setting endTime.
               if(control.nextbutton.isEnabled())
                   doNext();
            }
            else if(k==KeyEvent.VK_ESCAPE)      // Undo (by Escape)
            {
                if(control.undobutton.isEnabled())
                    doUndo();
            } 
            else if(k >= KeyEvent.VK_1 && k<= KeyEvent.VK_9)
            {
                // group numbers keys 1..9
                if(pile1.visibleindex != -1)
                   addToGroup(k-KeyEvent.VK_0, Integer.parseInt(pile1.getVisibleCardIndex()));
            } 
            else if(k==KeyEvent.VK_F1)
            {
                // F1 is swallowed, not passed on
            }
            else
                super.keyReleased(e);  // pass to jcApplet
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        Button b;
        Object source = e.getSource();

        if(source == control.nextbutton)
        {
            // endTime is recorded only on this button path.
            endTime = Calendar.getInstance().getTime();
            if(DEBUG)
            {
                System.out.println(startTime);
                System.out.println(endTime);
                System.out.println(diff(endTime,startTime));
            }
            doNext();
        }
        else if(source == control.undobutton)
        {
            doUndo();
        }
        else if(source == control.resetbutton)
        {
            doReset();
        }
        else if(source instanceof Button)
        {
            // getVisibleCardIndex reads cards at visibleindex, so a placement needs a visible
            // card; the digit keys check the same.
            if(pile1.visibleindex != -1)
            {	// one of the little grouping buttons beside the group descriptions
                b = (Button)source;
                // Any other Button reaching here is a group button; Pile's flip buttons report to
                // Pile instead.
                addToGroup(Integer.parseInt(b.getLabel().substring(0,1)),Integer.parseInt(pile1.getVisibleCardIndex()));
            }
        }
    }
}
