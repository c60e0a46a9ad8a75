// Minified (R8) name of OneSignal's LanguageProvider: b() is the language. It is a served LanguageProvider
// too, and its getLanguage hands on to b().
package com.onesignal.language;

public interface a extends LanguageProvider {
    String b();

    @Override
    default String getLanguage() {
        return b();
    }
}
