// Stand-in for the Facebook login result under its minified name (`l`): a(request, type, text, code)
// makes an error result.
package com.facebook.login;

public class l {
    public final k request;
    public final String errorType;
    public final String errorMessage;
    public final String errorCode;

    private l(k request, String errorType, String errorMessage, String errorCode) {
        this.request = request;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public static l a(k request, String errorType, String errorMessage, String errorCode) {
        return new l(request, errorType, errorMessage, errorCode);
    }
}
