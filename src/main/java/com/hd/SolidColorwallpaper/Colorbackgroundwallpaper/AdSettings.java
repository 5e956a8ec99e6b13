/*
 * Turns one comma-separated settings string into six counters and two strings. It needs eight
 * fields, the first six whole numbers, with spaces anywhere dropped. With fewer fields or a
 * non-number, every counter stays 0 and both strings stay empty. Fields after the eighth are
 * ignored.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

public class AdSettings {
    long dailyShowLimit;
    long messageDelay;
    long dailyClickLimit;
    long numberBeforeAdShowing;
    long showEvery;
    long maxAds;
    String network;
    String adCode;

    public AdSettings (String parameterCode) {
        String[] parameters = parameterCode.split(",");

        // Needs at least eight fields, so "1,2,3,4,5,6,x" has only seven and falls to the else
        // branch.
        if (parameters.length > 7) {
            // Fields 0 to 5 are checked as numbers, so none of the parseLong calls below throws.
            if (isNumeric(parameters[0].replace(" ", "")) == false ||
            isNumeric(parameters[1].replace(" ", "")) == false ||
            isNumeric(parameters[2].replace(" ", "")) == false ||
            isNumeric(parameters[3].replace(" ", "")) == false ||
            isNumeric(parameters[4].replace(" ", "")) == false ||
            isNumeric(parameters[5].replace(" ", "")) == false) {
                dailyShowLimit = 0;
                messageDelay = 0;
                dailyClickLimit = 0;
                numberBeforeAdShowing = 0;
                showEvery = 0;
                maxAds = 0;
                network = "";
                adCode = "";
                return;
            }

            dailyShowLimit = Long.parseLong(parameters[0].replace(" ", ""));
            messageDelay = Long.parseLong(parameters[1].replace(" ", ""));
            dailyClickLimit = Long.parseLong(parameters[2].replace(" ", ""));
            numberBeforeAdShowing = Long.parseLong(parameters[3].replace(" ", ""));
            showEvery = Long.parseLong(parameters[4].replace(" ", ""));
            // Only this parsed path raises showEvery to 1; both fallbacks leave it at 0. For
            // example, "5,10,3,2,0,4,Net X,ab c" gives showEvery 1, network "netx" and adCode
            // "abc".
            if (showEvery < 1) showEvery = 1;
            maxAds = Long.parseLong(parameters[5].replace(" ", ""));
            network = parameters[6].replace(" ", "").toLowerCase();
            adCode = parameters[7].replace(" ", "");
        }
        else {
            dailyShowLimit = 0;
            messageDelay = 0;
            dailyClickLimit = 0;
            numberBeforeAdShowing = 0;
            showEvery = 0;
            maxAds = 0;
            network = "";
            adCode = "";
        }
    }

    /**
     * A leading sign passes. An empty field or a value outside the long range fails, because
     * parseLong throws for both.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }
}
