package GroupPicker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import jc.LabelEx;
import jc.TextBox;

/*
	GroupPicker Pile: a titled stack of cards with a card TextBox,
	previous/next flip buttons and a card counter.

	Cards are added on top with addCard(), removed with removeCard(),
	and the last removed card can be put back with undo().
	getVisibleCardIndex() returns the number of the visible card.
*/

class Pile extends Panel
	implements ActionListener        
{    

   static Color CARDCOLOUR = new Color(0xFFFFC8);
   static Color SCROLLCARDCOLOUR = new Color(0xF0F0BE);     // slightly darker so you can see the scroll buttons
   String title,t;
   CardPanel cardstack;
   TextBox cardtext;
   Button prevbutton,nextbutton;	// flipping to next and previous cards
   LabelEx cardcounter;			// counts cards in pile
   LabelEx titlebox;				// name of this pile 
   /**
    * Index 0 is the top of the pile; addCard inserts there.
    */
   Vector cards;					// list of cards in this pile
   int visibleindex = -1;				// index into cards of visible card, -1 means none
   /**
    * Strings of removed cards, newest last; undo() restores from the end.
    */
   Vector undos;		// each card placing to be undone in stack   


	/**
	 * Needs GroupPicker_2.applet set first, since every component registers it as mouse listener.
	 */
	Pile(String defaulttitle)
	{
		title = defaulttitle;
		t = title;
	
		GridBagLayout gbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();    
		setLayout(gbag);
		c.fill = GridBagConstraints.BOTH;   

		titlebox = new LabelEx(t,LabelEx.CENTRE,LabelEx.CENTRE,false,new Font("SansSerif",Font.BOLD,14));

		// margin for the label text
		titlebox.rightMargin = 30;

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		gbag.setConstraints(titlebox,c);
		add(titlebox);
		
		cardstack = new CardPanel();
		cardtext = new TextBox("[ No Cards ]");
		cardtext.setBackground(CARDCOLOUR);
		cardtext.scrollbuttonbg = SCROLLCARDCOLOUR;
		cardstack.add("Center",cardtext);

		// The card area spans two columns and three rows under the title. The counter sits at
		// column 2, and the flip buttons are on row 4.
		c.gridwidth = 2;
		c.gridheight = 3;
		gbag.setConstraints(cardstack,c);
		add(cardstack);

		cardcounter = new LabelEx("0",LabelEx.CENTRE,LabelEx.BOTTOM,false,new Font("SansSerif",Font.BOLD,14));
	
	    // margins for the label text
	    cardcounter.leftMargin = 4;
	    cardcounter.rightMargin = 4;

		c.gridx = 2;
		c.gridy = 3;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		gbag.setConstraints(cardcounter,c);
		add(cardcounter);

		prevbutton = new Button("  <  ");
		c.gridy = 4;
		c.gridx = 0;   
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 1;
		c.weightx = 100;
		c.gridheight = 1;
		gbag.setConstraints(prevbutton,c);
		add(prevbutton);
		
		nextbutton = new Button("  >  ");
		c.gridx = 1;
		c.gridwidth = 1;
		gbag.setConstraints(nextbutton,c);
		add(nextbutton);
		
		cards = new Vector(100,50);			// pile of cards

		enableFlipButtons(false);
		
		undos = new Vector();		// removed cards, for undoing
		
		// let the main applet see mouse events on the pile's components
		titlebox.addMouseListener(GroupPicker_2.applet);
		cardcounter.addMouseListener(GroupPicker_2.applet);
		cardtext.addMouseListener(GroupPicker_2.applet);
		prevbutton.addMouseListener(GroupPicker_2.applet);
		nextbutton.addMouseListener(GroupPicker_2.applet);
		prevbutton.addActionListener(this);
		nextbutton.addActionListener(this);
	    addMouseListener(GroupPicker_2.applet);
	}

    	// enable or disable all flip buttons on pile
	void enableFlipButtons(boolean flag)
    {
    	prevbutton.setEnabled(flag);
        nextbutton.setEnabled(flag);
    }

    // strip the leading card number from the card text
    String stripCardNumber(String inp)
    {
        // "12. Some text" becomes "Some text"; text without a space is returned whole.
        String ans = inp;

        int t = inp.indexOf(" ");
        if(t > -1)
            ans = inp.substring(t).trim();

        return ans;
    }

    // updates the cardstack look for the number of cards the pile has
    void doCardPanelBorder()
    {
    	// Integer division happens before round, e.g. 4*30/45 = 2, giving 0..MAXINSET. An empty
    	// pile gives 0.
    	int i = Math.round(CardPanel.MAXINSET*cards.size()/GroupPicker_2.applet.numcards);     // make some scaled card folding
    	if((cards.size()>0) && (i<1))
    		i=1;    		// show at least one layer while cards remain
   		cardstack.setInset(i);
    }

    
	void showCard(int i)		// visible card in this pile is card[i]
	{
	    Object o;

		cardtext.startline = 1;		// Set text to be scrolled back to top again
		if(cards.size() == 0)
		{
			cardtext.setText("[ No Cards ]");
			visibleindex = -1;
		}
		else
		{
			// check range
			if(i<0)
				i = cards.size()-1;
			else if(i>(cards.size()-1))
				i = 0;
			
			// An out-of-range i has already wrapped: -1 shows the last card, and size shows the
			// first.
			o = cards.elementAt(i);
			if(o instanceof String)
			{	
			    cardtext.setText(stripCardNumber((String)o));
			    // A non-String element leaves visibleindex unchanged.
			    visibleindex = i;
			}
		}
		// Flipping only has an effect with two or more cards.
		enableFlipButtons(cards.size()>1);      // more than one, enable flipper
	}
    
	void showFirstCard()
	{
		showCard(0);
	}
    
	void showNextCard()
	{
		showCard((visibleindex>=(cards.size()-1)) ? 0 : visibleindex+1);		
	}
	
	void showPrevCard()
	{
		showCard((visibleindex<=0) ? (cards.size()-1) : visibleindex-1);
	}
    
	void addCard(String newcard)
	{
		// The new card becomes the visible one.
		cards.insertElementAt(newcard,0);		// place this new card on top
		cardcounter.setText(String.valueOf(cards.size()));
    	showCard(0);
    	doCardPanelBorder();
	}

	void removeCard(int i)
	{
	    // Saved before removal so undo() can put the same string back.
	    undos.addElement(cards.elementAt(i));	// record previous state to undo stack
		cards.removeElementAt(i);
		cardcounter.setText(String.valueOf(cards.size()));
		
		// show the next card in sequence
		int showCardIndex = i;
		// Shows the card that slid into position i, or the new last card; e.g. removing index 4 of
		// 5 shows 3. An empty pile sets visibleindex to -1.
		if(showCardIndex>cards.size()-1)
			showCardIndex = cards.size()-1;
    	showCard(showCardIndex);
    	doCardPanelBorder();    		
	}

	void undo()
	{
		// Does nothing on an empty stack.
		if(undos.size()>0)
		{            	
			addCard((String)undos.lastElement());
		    undos.setSize(undos.size()-1);
		}
	}

	String getVisibleCardText()
	{
        return cardtext.getText();
	}
    
	/**
	 * Needs a valid visibleindex. "12. Text" gives "12"; a card with no space gives "Unknown
	 * card!".
	 */
	String getVisibleCardIndex()
	{
		String s;
		Object o;		
        int i;
        String ans = "Unknown card!";

		o = cards.elementAt(visibleindex);
		if(o instanceof String)
		{
            s = (String)o;
            i = s.indexOf(" ");
            if(i>-1)
                ans = s.substring(0,i).replace('.',' ').trim();
		}
        return ans;
	}
    
	/**
	 * Only the flip buttons register this listener.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Button b;
		b = (Button)e.getSource();	
		if(b == prevbutton)
			showPrevCard();
		else if(b == nextbutton)
			showNextCard();
	}
}
