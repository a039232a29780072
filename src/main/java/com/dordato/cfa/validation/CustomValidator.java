/*
 * Marks an invalid EditText with an error message and sets the static m_isError; nothing here
 * resets it to false.
 */
package com.dordato.cfa.validation;

import android.widget.EditText;

public class CustomValidator
{
	public static boolean m_isError = false;

	public static void validateTextLength(EditText p_editText, int p_minLength, int p_maxLength,
			String p_emptyMessage, String p_lengthMessage)
	{
		int length = p_editText.getText().length();
		// An empty field always gets the empty message; with min 3 and max 10, lengths 1–2 or 11
		// and up get the length message.
		if (length == 0)
		{
			m_isError = true;
			p_editText.setError(p_emptyMessage);
		}
		else if (length < p_minLength || length > p_maxLength)
		{
			m_isError = true;
			p_editText.setError(p_lengthMessage);
		}
	}

	public static void validateForEmptyValue(EditText p_editText, String p_message)
	{
		if (p_editText.getText().length() == 0)
		{
			m_isError = true;
			p_editText.setError(p_message);
		}
	}
}
