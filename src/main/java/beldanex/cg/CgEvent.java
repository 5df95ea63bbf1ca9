/*
 * Defines integer codes for AWT events (10 to 36) and for the listener groups that deliver them (0
 * to 9). eventListenerNo maps an event code to its group. The two addListener overloads attach a
 * CgEventHandler to an AWT component or menu item, using the listener interface that carries the
 * requested event. The native post methods are what CgEventHandler calls to send each event's data
 * out of Java. Because they are synchronized static methods, all of those calls run one at a time
 * under the lock on CgEvent.class.
 */
package beldanex.cg;

import java.awt.Component;
import java.awt.MenuItem;

public class CgEvent{
    
    /**
     * Event codes start at 10, so they never collide with the listener group numbers 0 to 9
     * declared below.
     */
    public static final int ActionPerformed      = 10;
    public static final int MouseClicked         = 11;
    public static final int MousePressed         = 12;
    public static final int MouseReleased        = 13;
    public static final int MouseEntered         = 14;
    public static final int MouseExited          = 15;
    public static final int MouseMoved           = 16;
    public static final int MouseDragged         = 17;
    public static final int WindowClosing        = 18;
    public static final int WindowOpened         = 19;
    public static final int WindowIconified      = 20;
    public static final int WindowDeiconified    = 21;
    public static final int WindowClosed         = 22;
    public static final int WindowActivated      = 23;
    public static final int WindowDeactivated    = 24;
    public static final int FocusGained          = 25;
    public static final int FocusLost            = 26;
    public static final int KeyPressed           = 27;
    public static final int KeyReleased          = 28;
    public static final int KeyTyped             = 29;
    public static final int ComponentMoved       = 30;
    public static final int ComponentResized     = 31;
    public static final int ComponentHidden      = 32;
    public static final int ComponentShown       = 33;
    public static final int ItemStateChanged     = 34;
    public static final int TextValueChanged     = 35;
    public static final int AdjustmentValueChanged= 36;


    /**
     * Group numbers are used as bit positions in a component's listener mask. For example,
     * CgMouseListener 1 becomes the bit 0x1<<1 = 0x2.
     */
    public static final int CgActionListener        = 0;
    public static final int CgMouseListener         = 1;
    public static final int CgMouseMotionListener   = 2;
    public static final int CgWindowListener        = 3;
    public static final int CgFocusListener         = 4;
    public static final int CgKeyListener           = 5;
    public static final int CgComponentListener     = 6;
    public static final int CgItemListener          = 7;
    public static final int CgTextListener          = 8;
    public static final int CgAdjustmentListener    = 9;


/**
 * Several events share one listener interface, so they collapse to one group; MouseDragged 17 and
 * MouseMoved 16 both give CgMouseMotionListener 2. Any code outside 10 to 36 throws a
 * RuntimeException, so callers fail here before changing any state.
 */
public static int eventListenerNo(int eventNo){
    switch (eventNo){
    case ActionPerformed:     return CgActionListener;
    case MouseClicked:
    case MousePressed:
    case MouseReleased:
    case MouseEntered:
    case MouseExited:         return CgMouseListener;
    case MouseMoved:
    case MouseDragged:        return CgMouseMotionListener;
    case WindowClosing:
    case WindowOpened:
    case WindowIconified:
    case WindowDeiconified:
    case WindowClosed:
    case WindowActivated:
    case WindowDeactivated:   return CgWindowListener;
    case FocusGained:
    case FocusLost:           return CgFocusListener;
    case KeyPressed:
    case KeyReleased:
    case KeyTyped:            return CgKeyListener;
    case ComponentMoved:
    case ComponentResized:
    case ComponentHidden:
    case ComponentShown:      return CgComponentListener;
    case ItemStateChanged:    return CgItemListener;
    case TextValueChanged:    return CgTextListener;
    case AdjustmentValueChanged: return CgAdjustmentListener;
    default:
        throw new RuntimeException("unsupported event: "+eventNo);
    }
}

/**
 * A single registration covers the whole group: asking for MouseClicked adds a MouseListener that
 * also receives pressed, released, entered and exited callbacks. An event code with no case, or a
 * component of the wrong type, is silently ignored here, unlike eventListenerNo, which throws.
 */
public static void addListener(Component component, int eventNo, CgEventHandler handler){
    switch (eventNo){
    // Action listeners are attached only to Button, List and TextField; any other component type
    // gets no listener.
    case ActionPerformed:
        if (component instanceof java.awt.Button) ((java.awt.Button)component).addActionListener(handler); 
        else if (component instanceof java.awt.List) ((java.awt.List)component).addActionListener(handler);
        else if (component instanceof java.awt.TextField) ((java.awt.TextField)component).addActionListener(handler);
        break;
    case MouseClicked:
    case MousePressed:
    case MouseReleased:
    case MouseEntered:
    case MouseExited: component.addMouseListener(handler); 
        break;
    case MouseMoved:
    case MouseDragged: component.addMouseMotionListener(handler); 
        break;
    case WindowClosing:
    case WindowOpened:
    case WindowIconified:
    case WindowDeiconified:
    case WindowClosed:
    case WindowActivated:
    // Window events are wired only when the component is a Frame.
    case WindowDeactivated: if (component instanceof java.awt.Frame) ((java.awt.Frame)component).addWindowListener(handler); 
        break;
    case FocusGained:
    case FocusLost: component.addFocusListener(handler); 
        break;
    case KeyPressed:
    case KeyReleased:
    case KeyTyped: component.addKeyListener(handler); 
        break;
    case ComponentMoved:
    case ComponentResized:
    case ComponentHidden:
    case ComponentShown:     component.addComponentListener(handler); 
        break;
    // Item events are supported for Checkbox, List and Choice; on other components nothing is
    // registered.
    case ItemStateChanged:   if (component instanceof java.awt.Checkbox) ((java.awt.Checkbox)component).addItemListener(handler);
        else if (component instanceof java.awt.List) ((java.awt.List)component).addItemListener(handler);
        else if (component instanceof java.awt.Choice) ((java.awt.Choice)component).addItemListener(handler);
        break;
    // TextComponent covers both TextField and TextArea.
    case TextValueChanged:   if (component instanceof java.awt.TextComponent) ((java.awt.TextComponent)component).addTextListener(handler); 
        break;
    case AdjustmentValueChanged:  if (component instanceof java.awt.Scrollbar) ((java.awt.Scrollbar)component).addAdjustmentListener(handler); 
        break;

    } 
}

/**
 * Menu items support only action events, plus item events when the item is a CheckboxMenuItem; any
 * other code is ignored.
 */
public static void addListener(MenuItem menuItem, int eventNo, CgEventHandler handler){
    switch (eventNo){
    case ActionPerformed: menuItem.addActionListener(handler); break;
    case ItemStateChanged: if (menuItem instanceof java.awt.CheckboxMenuItem)
                ((java.awt.CheckboxMenuItem)menuItem).addItemListener(handler);
        break;
    }
}
        
    /**
     * Each method's handler argument is the number held by the calling CgEventHandler, which tells
     * the receiving side which registered object the event came from.
     */
    public synchronized static native void post_mouse_event_to_beldanex(int handler, int e, int x, int y, int c, int m);
    public synchronized static native void post_window_event_to_beldanex(int handler, int e);
    public synchronized static native void post_focus_event_to_beldanex(int handler, int e);
    public synchronized static native void post_key_event_to_beldanex(int handler, int e, int k, char c, int m);
    public synchronized static native void post_component_event_to_beldanex(int handler, int e, int x, int y, int w,int h);
    public synchronized static native void post_action_event_to_beldanex(int handler);
    public synchronized static native void post_text_event_to_beldanex(int handler, String info);
    public synchronized static native void post_item_event_to_beldanex(int handler, int item, int state);
    public synchronized static native void post_adjustment_event_to_beldanex(int handler, int type, int value);

}
