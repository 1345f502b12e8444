/*
 * Amount field that keeps typed digits shifted into two decimal places. afterTextChanged strips
 * the dot, parses the digits as a long and rewrites them with the last two after a new dot. Each
 * setText re-enters this watcher, and a pass stops once the length matches what beforeTextChanged
 * recorded.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class AMTEditText extends EditText {
	private Context context;

	/**
	 * Counts every character, the dot included.
	 */
	private int maxLength = 12;
	private int minLength;
	
	private int negative = 0;
	private String sign = "";
	
	private boolean flag = true;
	public AMTEditText(Context context, AttributeSet attrs) {

		super(context, attrs);


		this.context = context;
		this.setHint("0.00");
		this.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.addTextChangedListener(new TextWatcher() {
			
			int lBefore = 0;

			int lafter = 0;

			public void onTextChanged(CharSequence s, int start, int before,

					int count) {


				System.out.println();

			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

				if(s.length()>0)
				{
					if(!(s.toString().charAt(s.length()-1)>='0'&&s.toString().charAt(s.length()-1)<='9'))
						return;
				}
				// Recorded only when the old text ends in a digit. afterTextChanged compares
				// against it to spot its own rewrites.
				lBefore = s.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				if(s.length()>0)
				{
					if(!(s.toString().charAt(s.length()-1)>='0'&&s.toString().charAt(s.length()-1)<='9'))
					{
						s.delete(s.length()-1, s.length());
						return;
					}
				}
				negative = 0;
				sign = "";
				lafter = s.length();

				// Equal lengths end the recursion. For example, 0.015 becomes 0.15 (length 5 to
				// 4), then the re-entry writes 0.15 again (4 to 4) and stops here.
				if (lafter == lBefore || "".equals(s.toString()))
					return;
				
				if(s.toString().contains("-"))
				{
					negative = 1;
					sign = "-";
				}
				
				if(s.length() == 1)
				{
					if(negative>0)
					{
						setText("-");
					}
					else
					{
						// A first digit d becomes 0.0d; for example, 1 gives 0.01.
						setText("0.0" + s.toString());
					}
					
				}else
				{
					if (maxLength > 0 && maxLength < s.length()) {
						setText(s.delete(maxLength, s.length()));
					} else {
						if(s.toString().equals("-"))
						{
							return;
						}
						if(s.toString().charAt(s.length()-1)=='-')
						{
							String str = s.toString().substring(0,s.toString().length()-1);
							setText(str);
							return;
						}
						
						// Parsing without the dot drops leading zeros: 0.015 gives 15, which is
						// shown as 0.15.
						Long iv = Long.parseLong(s.toString().replace(".", ""));
						String str = (iv+"");
						str = str.replace("-", "");
						if(str.length() == 1)
							str = sign +"0.0" + str;
						else if(str.length() == 2)
							str = sign + "0." + str;
						else{
							str = sign + str.substring(0,str.length()-2) +"."+str.substring(str.length()-2);
						}
						// Deleting down to 0.00 clears the field on the next pass, so the hint
						// shows.
						if(s.toString().equals(sign+"0.00"))
							str="";
						setText(str);
					}
				}
				setSelection(getText().toString().trim().length());

				
			}
		});

	}

	public int getMaxLength() {
		return this.maxLength;
	}

	public void setMaxLength(int maxLength) {

		this.maxLength = maxLength;

	}

	public int getMinlength() {
		return minLength;
	}

	public void setMinlength(int minlength) {
		this.minLength = minlength;
	}
}
