/*
 * Holds one element of a generic message template: a title, a subtitle, a list of image URLs and a
 * list of ICButton objects, and converts it to and from JSON. toJSON and the private JSON
 * constructor both get each field's key by calling decode with a one-slot output array and reading
 * the String back from slot zero. fromJSON is the public way to parse; it returns null for null
 * input and otherwise hands the object to the constructor. decode builds each string by slicing a
 * character table, transforming it character by character, then rotating, reversing and shifting
 * it.
 */
package com.galbevel.connect.core.messaging;

import android.text.TextUtils;

import com.codec.support.CharCipher;
import com.codec.support.DecodeState;
import com.galbevel.connect.core.internal.codec.CharCodec;
import com.galbevel.connect.core.internal.j.ErrorCodes.ErrorType;
import com.galbevel.connect.core.internal.logging.Log;
import com.galbevel.connect.core.internal.logging.Stepper;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.values;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICGenericTemplateElement {




	private String title;
	private String subtitle;
	/**
	 * Both lists start empty rather than null, so the constructor can add to them directly; the
	 * setters may still replace them with null, which toJSON checks for.
	 */
	private List<URL> imageUrls = new ArrayList<>();
	private List<ICButton> buttons = new ArrayList<>();




	public String getTitle() {


		return title;
	}




	public void setTitle(String title) {

		this.title = title;
	}




	public String getSubtitle() {


		return subtitle;
	}




	public void setSubtitle(String subtitle) {

		this.subtitle = subtitle;
	}




	/**
	 * Returns the live list rather than a copy, so changes made by the caller show up in the next
	 * toJSON call.
	 */
	public List<URL> getImageURLs() {


		return imageUrls;
	}




	public void setImageURLs(List<URL> imageUrls) {

		this.imageUrls = imageUrls;
	}




	public List<ICButton> getButtons() {


		return buttons;
	}




	public void setButtons(List<ICButton> buttons) {

		this.buttons = buttons;
	}




	public JSONObject toJSON() throws JSONException {


		JSONObject json = new JSONObject();


		// A null or empty title is left out entirely rather than written as an empty value.
		if (!TextUtils.isEmpty(title)) {

            Object[] titleKey = new Object[1];
            decode(true, new int[]{}, "", titleKey);
            json.put(((String) titleKey[0]).intern(), title);

        }


		if (!TextUtils.isEmpty(subtitle)) {

            Object[] subtitleKey = new Object[1];
            decode(true, new int[]{}, "", subtitleKey);
            json.put(((String) subtitleKey[0]).intern(), subtitle);

        }


		if (imageUrls != null) {


			// An empty list writes no key at all, so parsing this output again also yields an
			// empty list.
			if (imageUrls.size() > 0) {

                JSONArray narary = new JSONArray();

                for (URL u : imageUrls) {

                    narary.put(u);

                }

                Object[] imagesKey = new Object[1];
                decode(true, new int[]{}, "", imagesKey);
                json.put(((String) imagesKey[0]).intern(), narary);

            }
		}


		if (buttons != null) {


			if (buttons.size() > 0) {

                JSONArray narray = new JSONArray();

                for (ICButton button : buttons) {

                    // Null buttons are skipped, so the JSON array can be shorter than the list.
                    if (button == null) {

                        continue;

                    }

                    narray.put(button.toJSON());

                }

                Object[] buttonsKey = new Object[1];
                decode(true, new int[]{}, "", buttonsKey);
                json.put(((String) buttonsKey[0]).intern(), narray);

            }
		}


		return json;

	}




	public static ICGenericTemplateElement fromJSON(JSONObject json) {


		if (json == null) {

            return null;

        }

		ICGenericTemplateElement element = new ICGenericTemplateElement(json);
		return element;
	}




	private ICGenericTemplateElement(JSONObject json) {



        Object[] titleKey = new Object[1];
        decode(true, new int[]{}, "", titleKey);
        // optString gives an empty string when the key is missing, so the title becomes empty
        // rather than null, and toJSON leaves it out again.
        setTitle(json.optString(((String) titleKey[0]).intern()));

        Object[] subtitleKey = new Object[1];
        decode(true, new int[]{}, "", subtitleKey);
        setSubtitle(json.optString(((String) subtitleKey[0]).intern()));

        Object[] imagesKey = new Object[1];
        decode(true, new int[]{}, "", imagesKey);
        JSONArray narray = json.optJSONArray(((String) imagesKey[0]).intern());
		if (narray != null) {


			int arrayLen = narray.length();
			if (arrayLen > 0) {


				for (int i = 0 ; i < arrayLen; i++) {


					try {

                        String urlStr = narray.optString(i);
                        // Empty entries are skipped without logging; malformed ones are caught
                        // below, so one bad URL does not stop the remaining entries from being
                        // read.
                        if (!TextUtils.isEmpty(urlStr)) {

                            URL imageUrl = new URL(urlStr);
                            imageUrls.add(imageUrl);

                        }

                    } catch (MalformedURLException e) {

                        // The check comes first so the log message is only decoded when
                        // INVALID_URL logging is on; unlike the keys, it is decoded with verbose
                        // false.
                        if (Log.isEnabled(ErrorType.INVALID_URL)) {

                            ErrorType errorType = ErrorType.INVALID_URL;
                            Object[] message = new Object[1];
                            decode(false, new int[]{}, "", message);
                            Log.log(errorType, ((String) message[0]).intern(), e.toString());

                        }

                    }

                }

                setImageURLs(imageUrls);

            }

        }

        Object[] buttonsKey = new Object[1];
        decode(true, new int[]{}, "", buttonsKey);
        narray = json.optJSONArray(((String) buttonsKey[0]).intern());
		if (narray != null) {


			int arrayLen = narray.length();
			if (arrayLen > 0) {


				for (int i = 0 ; i < arrayLen; i++) {

                    // optJSONObject yields null for entries that are not objects; whatever
                    // ICButton.fromJSON returns is added, and toJSON later skips any null entries.
                    buttons.add(ICButton.fromJSON(narray.optJSONObject(i)));

                }

                setButtons(buttons);

            }

        } }



	

	// decodes an obfuscated string
	// verbose: true reverses the decoded characters
	// data stored in string via reference
	private static void decode(boolean verbose, int[] args, String key, Object[] data) {
		
		byte[] abstractEncodeTable;
		try {
			// A null key leaves the table null, which skips the per-character pass below.
			abstractEncodeTable = (key == null) ? null : key.getBytes("");
		} catch (UnsupportedEncodingException e) {
			throw rethrow(e);
		}
		
		DecodeState pointer = new DecodeState();
		
		char[]
		        bytesToDecrypt
		= null,
		        decodeTable
		= null;
		
		// init command arguments
		int 
				bytesToProcessFrom 	= args[0],
				numberOfBytes 		= args[1],
				charOffset 			= args[2],
				rotateBy 			= args[3];
		
		int 
				index = 0;
		
		decodeTable = getITemplatedata();
		
		
		if(decodeTable != null){
			
			decodeTable = xorKeyData(decodeTable);
			
		}
		
		// copy values for clarity
		bytesToDecrypt = new char[numberOfBytes]; 
		// args[0] is the start position in the table and args[1] the number of characters taken.
		System.arraycopy(decodeTable, bytesToProcessFrom, bytesToDecrypt, 0, numberOfBytes);
		
		char[] buffer = null;
		
		
		if(null != abstractEncodeTable){
			
			
			buffer = new char[numberOfBytes];
			char crypt = '\0';
			pointer.index = 0;

			// each character is decoded against the previously decoded one
			while (pointer.index < numberOfBytes)
			{
				// The key byte at each position chooses which of the two transforms applies to
				// that character.
				if ( abstractEncodeTable[pointer.index] == 1)
				{

					buffer[pointer.index] = CharCodec.transform(bytesToDecrypt[pointer.index],crypt);
							

				}else
				{

					buffer[pointer.index] = CharCipher.decrypt(bytesToDecrypt[pointer.index],crypt);
				}

				// Each result is fed in as the second argument for the next character, starting
				// from '\0'; the loop ends only once Stepper.advance has moved pointer.index up to
				// numberOfBytes.
				crypt = buffer[pointer.index];
				Stepper.advance(pointer,pointer);
				
			}
			
			
			bytesToDecrypt = buffer;
			
		}
		
		
		// Example: "abcde" rotated by 2 puts copy[0..2) "ab" at positions 3 and 4 and copy[2..5)
		// "cde" at 0 to 2, giving "cdeab".
		if(rotateBy > 0){
			
			// copy values for clarity
			
			char[] copy = new char[numberOfBytes];
			System.arraycopy(bytesToDecrypt, 0, copy, 0, numberOfBytes);
			
			// rotate left by 'rotateBy' characters
			System.arraycopy(copy, 0, bytesToDecrypt, (numberOfBytes - rotateBy), rotateBy);
			System.arraycopy(copy, rotateBy, bytesToDecrypt, 0, (numberOfBytes - rotateBy));
				
		}
		
		
		// Reversal runs after rotation, so the order matters: "cdeab" becomes "baedc", not the
		// reverse of "abcde".
		if(verbose){
			
			
			buffer = new char[bytesToDecrypt.length];
			
			for(index = 0; index < bytesToDecrypt.length; index++){
				
				buffer[index] = bytesToDecrypt[(bytesToDecrypt.length - index-1)];

			}
			
			bytesToDecrypt = buffer;
			
		}
		
		
		// Runs last; with offset 1, 'b' becomes 'a'.
		if(charOffset > 0){
			
			
			for(index = 0; index < numberOfBytes; index++)
			{
				
				// shift each character down by the offset
					bytesToDecrypt[index] -= args[2];		

			}
			
		}
		
		// The caller reads slot zero, casts it to String and interns it.
		data[0] = new String(bytesToDecrypt); 

	}
	
	
	
	private static final char[] getITemplatedata(){
		
		char[] test = new char[]{};
		
		return test;
		
	}
	
	/**
	 * Returns a new array with each character mapped through values.C, or passes a null input back
	 * unchanged.
	 */
	private static char[] xorKeyData(char[] secureData){
		
		char[] 
				rl = secureData;
		
		if(secureData != null ){
			
			rl = new char[secureData.length];
			for (int i = 0; i < rl.length; i++) {
				
				rl[i] = values.C(secureData[i]);
				
			}
			
			
		}
		
		return rl;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception escape without being declared; the
		// RuntimeException return type lets callers write throw rethrow(e) so the compiler knows
		// the branch ends.
		throw (T) thrown;
	}


}
