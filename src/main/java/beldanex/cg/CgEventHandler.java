/*
 * Acts as a single listener object that implements all ten AWT listener interfaces and holds one
 * number. Each callback reduces its AWT event to plain ints, a char or a string, and passes them
 * with that number to the matching native post method in CgEvent. The same instance is registered
 * through CgEvent.addListener. It therefore forwards every callback of each interface it was added
 * for, not only the event that was asked for.
 */
package beldanex.cg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class CgEventHandler implements ActionListener,
				MouseListener, MouseMotionListener,
				WindowListener, FocusListener, KeyListener, 
                ComponentListener, ItemListener, TextListener, AdjustmentListener{
	/**
	 * Set once in the constructor and passed as the first argument to every post call.
	 */
	private int no;
	public CgEventHandler(Integer i){
	    no = i.intValue();
	}

    /**
     * Action events carry no payload; only the handler number is forwarded.
     */
    public void actionPerformed(ActionEvent evt){
        CgEvent.post_action_event_to_beldanex(no);
    }

    /**
     * x and y are relative to the source component. The modifiers are the old-style masks from
     * getModifiers, and the click count lets double clicks be told apart (2).
     */
    public void mouseClicked(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MouseClicked,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
    public void mousePressed(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MousePressed,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
    public void mouseReleased(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MouseReleased,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
    public void mouseEntered(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MouseEntered,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
    public void mouseExited(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MouseExited,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
    public void mouseMoved(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MouseMoved,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
    public void mouseDragged(MouseEvent evt){
        CgEvent.post_mouse_event_to_beldanex(no,CgEvent.MouseDragged,evt.getX(),evt.getY(),evt.getClickCount(),evt.getModifiers());
    }
        
    /**
     * Window callbacks forward only the event code; the WindowEvent itself is not read.
     */
    public void windowClosing(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowClosing);
    }
    public void windowOpened(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowOpened);
    }
    public void windowIconified(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowIconified);
    }
    public void windowDeiconified(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowDeiconified);
    }
    public void windowClosed(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowClosed);
    }
    public void windowActivated(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowActivated);
    }
    public void windowDeactivated(WindowEvent evt){
        CgEvent.post_window_event_to_beldanex(no,CgEvent.WindowDeactivated);
    }
    
    public void focusGained(FocusEvent evt){
        CgEvent.post_focus_event_to_beldanex(no,CgEvent.FocusGained);
    }
    public void focusLost(FocusEvent evt){
        CgEvent.post_focus_event_to_beldanex(no,CgEvent.FocusLost);
    }

    /**
     * keyPressed and keyReleased report the key code, and for non-character keys the char is
     * KeyEvent.CHAR_UNDEFINED. keyTyped reports the char, with the key code VK_UNDEFINED (0).
     */
    public void  keyPressed(KeyEvent evt) {
        CgEvent.post_key_event_to_beldanex(no,CgEvent.KeyPressed,evt.getKeyCode(), evt.getKeyChar(),evt.getModifiers());
	}
    public void  keyReleased(KeyEvent evt) {
        CgEvent.post_key_event_to_beldanex(no,CgEvent.KeyReleased,evt.getKeyCode(), evt.getKeyChar(),evt.getModifiers());
	}
    public void  keyTyped(KeyEvent evt) {
        CgEvent.post_key_event_to_beldanex(no,CgEvent.KeyTyped,evt.getKeyCode(), evt.getKeyChar(),evt.getModifiers());
	}


    /**
     * Location and size are read from the component at callback time, not from the event. The
     * location is relative to the parent container.
     */
    public void componentMoved(ComponentEvent evt){
        Component cp = evt.getComponent();
        Dimension d = cp.getSize();
        Point p = cp.getLocation();
        CgEvent.post_component_event_to_beldanex(no,CgEvent.ComponentMoved,p.x,p.y,d.width,d.height);
    }
    public void componentResized(ComponentEvent evt){
        Component cp = evt.getComponent();
        Dimension d = cp.getSize();
        Point p = cp.getLocation();
        CgEvent.post_component_event_to_beldanex(no,CgEvent.ComponentResized,p.x,p.y,d.width,d.height);
    }

    public void componentHidden(ComponentEvent evt){
        Component cp = evt.getComponent();
        Dimension d = cp.getSize();
        Point p = cp.getLocation();
        CgEvent.post_component_event_to_beldanex(no,CgEvent.ComponentHidden,p.x,p.y,d.width,d.height);
    }
    public void componentShown(ComponentEvent evt){
        Component cp = evt.getComponent();
        Dimension d = cp.getSize();
        Point p = cp.getLocation();
        CgEvent.post_component_event_to_beldanex(no,CgEvent.ComponentShown,p.x,p.y,d.width,d.height);
    }

    /**
     * The index starts at 0 and is resolved in one of three ways. When the item is an Integer, as
     * a List supplies, that value is the index. For a Choice, whose item is a string, the source's
     * current selected index is read instead. For a Checkbox, the index stays 0.
     */
    public void itemStateChanged(ItemEvent evt){
        int index = 0;
        Object item = evt.getItem();
        if (item instanceof Integer) index = ((Integer)item).intValue();
        else{
            Object source = evt.getSource();
            if (source instanceof java.awt.Choice) index = ((java.awt.Choice)source).getSelectedIndex();
        }
        // The state is ItemEvent.SELECTED (1) or ItemEvent.DESELECTED (2).
        int state = evt.getStateChange();
        CgEvent.post_item_event_to_beldanex(no,index,state);
    }
    
    
    /**
     * Forwards the event's parameter string, not the component's current text.
     */
    public void textValueChanged(TextEvent evt){
        CgEvent.post_text_event_to_beldanex(no,evt.paramString()); 
        }
        
    /**
     * Sends the adjustment type, such as UNIT_INCREMENT, together with the scrollbar's new value.
     */
    public void adjustmentValueChanged(AdjustmentEvent evt){
            CgEvent.post_adjustment_event_to_beldanex(no,evt.getAdjustmentType(), evt.getValue());
        }
}
