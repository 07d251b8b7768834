/*
 * A fixed-size AWT window lets the user pick a font from the system font list, a size from minsize
 * to maxsize, and bold or italic, with a LabelEx showing a sample. Each change to a control builds
 * a new Font and passes it through pickFont, which sets every control and the sample from the
 * accepted font. OK or Cancel hides the window and calls the owner's action with an Event whose id
 * is FONT_PICKED or CANCELLED, after which the owner can read the public font field.
 */
package jc;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Toolkit;

// window for choosing a font's name, size and style; reports the result to its owner
public class FontPicker extends Frame
{
	
/**
 * Event ids passed to the owner's action, so the owner tells a confirmed choice from a cancel by
 * the event id.
 */
public static int FONT_PICKED=999,CANCELLED=0;
public Component owner;
public Font font;

/**
 * Sizes offered in sizeChoice; pickFont clamps the shown size to this range.
 */
int minsize=8,maxsize=24;
String fontlist[]=null;

Panel row1;
Choice fontChoice;

Panel row2,row3;
Checkbox bold,italic;
Choice sizeChoice;
LabelEx sampletext;
Button okButton,cancelButton;

public FontPicker(Component owner)
   {
   super("Font Picker");
   this.owner = owner;
   font = new Font("TimesRoman",Font.PLAIN,12);
   Container container;

      setBackground(Color.lightGray);
      setLayout(new BorderLayout());
     // font section
        // ROW 1
        fontlist=Toolkit.getDefaultToolkit().getFontList();
        row1 = new Panel();
        {
        fontChoice = new Choice();
        for (int i=0;i<fontlist.length;i++)
           fontChoice.addItem(fontlist[i]);
        row1.add(fontChoice);
        sizeChoice = new Choice();
        for (int i=minsize;i<=maxsize;i++)
           sizeChoice.addItem(String.valueOf(i));
        row1.add(sizeChoice);
        }
        // ROW 2
        row2 = new Panel();
        {
        row2.setLayout(new GridLayout(2,1));
        container = new Panel();
        {
        bold = new Checkbox("Bold");
        container.add(bold);
        italic = new Checkbox("Italic");
        container.add(italic);
        }
        row2.add(container);
        sampletext = new LabelEx("AaBbCcDdEeFfGg",LabelEx.CENTRE,LabelEx.CENTRE,true,font);
        sampletext.raised=false;

        row2.add(sampletext);
        }
        // ROW 3
        row3 = new Panel();
        {
        row3.setLayout(new FlowLayout(FlowLayout.RIGHT));
        cancelButton = new Button("Cancel");
        row3.add(cancelButton);
        okButton = new Button("OK");
        row3.add(okButton);
        }

        add("North",row1);
        add("Center",row2);
        add("South",row3);

     this.pack();
     // Called after the controls exist, so the default font's name, size and style are selected
     // before the window first shows.
     pickFont(font);
     Dimension screenSize = getToolkit().getScreenSize();
     Dimension dialogSize = size();
     // Centres the window on the screen, using the size that pack gave it.
     this.move(screenSize.width / 2 - dialogSize.width / 2, screenSize.height / 2 - dialogSize.height / 2);
     setResizable(false);
     }

public void pickFont(Font newFont)
	 {
	 // only accept fonts whose name is in the system font list
	 for (int i=0;i<fontlist.length;i++)
	    {
      // Name match ignores case; if no name matches, font keeps its old value, so the size and
      // style of newFont are dropped too.
      if (newFont.getName().equalsIgnoreCase(fontlist[i]))
	 	   {
	 	   font = newFont;
	 	   fontChoice.select(i);
	 	   break;
	 	   }
      }
   int _size = font.getSize();
   // Only the selected entry is clamped: a 30-point font selects "24", while font and the sample
   // keep 30.
   if (_size<minsize) _size=minsize; else if (_size>maxsize) _size=maxsize;
   sizeChoice.select(String.valueOf(_size));
   bold.setState(font.isBold());
   italic.setState(font.isItalic());
   sampletext.setTextFont(font);
   }

public void showWithFont(Font newFont)
	 {
	 pickFont(newFont);
	 this.show(true);
	 }

public boolean action(Event evt, Object arg)
     {
     if (evt.target == fontChoice||evt.target == sizeChoice||evt.target == bold||evt.target == italic)
        {
        // Style flags are OR-ed, so both boxes checked give BOLD|ITALIC.
        int fontstyle = (bold.getState()?Font.BOLD:Font.PLAIN) | (italic.getState()?Font.ITALIC:Font.PLAIN);
        Font newFont = new Font(fontChoice.getSelectedItem(),fontstyle,Integer.parseInt(sizeChoice.getSelectedItem()));
        pickFont(newFont);
        }
     else if (evt.target == cancelButton)
        {
        Event event = new Event(this,CANCELLED,null);
        // The window is hidden before the owner is notified.
        this.show(false);
        owner.action(event,this);
        }
     else if (evt.target == okButton)
        {
        Event event = new Event(this,FONT_PICKED,null);
        this.show(false);
        owner.action(event,this);
        }
     // Every action event is reported as handled, including ones from other components.
     return true;
     }
}
