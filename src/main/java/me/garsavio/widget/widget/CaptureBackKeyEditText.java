/*
 * An EditText that reports key events to a listener before the input method handles them, and
 * shows each character as an asterisk. onKeyPreIme passes every key to the listener set by
 * setOnPreKeyListener and then returns the default handling. The listener can observe keys but
 * cannot consume them.
 */
package me.garsavio.widget.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * can capture back key
 * 
 */
public class CaptureBackKeyEditText extends EditText {
    private View.OnKeyListener onKeyListener;
    
    public CaptureBackKeyEditText(Context context) {
        super(context);
        init();
    }
    
    public CaptureBackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public CaptureBackKeyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (onKeyListener != null) {
            // The listener's return value is ignored.
            onKeyListener.onKey(this, keyCode, event);
        }
        
        return super.onKeyPreIme(keyCode, event);
    }

    public OnKeyListener getOnKeyListener() {
      return onKeyListener;
    }

    public void setOnPreKeyListener(OnKeyListener pOnKeyListener) {
      this.onKeyListener = pOnKeyListener;
    }
    
    /**
     * init
     */
    public void init() {
        // Called from each constructor, so the text is masked from creation.
        setTransformationMethod(new MaskTransformationMethod());
    }
    
    public final class MaskTransformationMethod extends PasswordTransformationMethod {  
        @Override  
        public final CharSequence getTransformation(CharSequence source, View view) {  
            return new MaskedCharSequence(source);  
        }  
    
        private final class MaskedCharSequence 
          implements CharSequence {  
            
            private CharSequence sourceText;  
        
            public MaskedCharSequence(CharSequence source)  {  
                sourceText = source;  
            }  
        
            /**
             * Every position shows '*' while the length matches the source, so the caret and
             * selection line up with the real text.
             */
            public final char charAt(int index)  {  
                return '*';  
            }  
        
            public final int length()  {  return sourceText.length();  }  
        
            public final CharSequence subSequence(int start, int end)  {  
                // Returns a slice of the unmasked source rather than asterisks.
                return sourceText.subSequence(start, end); 
            }  
        }  
    }
}
