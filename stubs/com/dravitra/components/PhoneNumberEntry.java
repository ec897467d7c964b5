// Stand-in for the host app's phone number entry of the home "chat with a number" dialog (the host supplies the real class at run time).
package com.dravitra.components;

public class PhoneNumberEntry {
    public String number = "";

    public String getPhoneNumber() {
        return number;
    }
}
