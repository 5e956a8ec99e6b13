package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

public class attributed {
    long elevated;
    long nutrition;
    long refine;
    long honour;
    long uniforms;
    long oracle;
    String relying;
    String pipes;

    /**
     * Expects at least 8 comma-separated fields. Every space is removed, so " 12 " parses as 12.
     * Fewer fields, or a failed check, leaves all values at 0 and both strings empty.
     */
    public attributed (String parameterCode) {
        String[] parameters = parameterCode.split(",");

        if (parameters.length > 7) {
            // Fields 0 to 5 are checked as numbers, so none of the parseLong calls below throws.
            if (isNumeric(parameters[0].replace(" ", "")) == false ||
            isNumeric(parameters[1].replace(" ", "")) == false ||
            isNumeric(parameters[2].replace(" ", "")) == false ||
            isNumeric(parameters[3].replace(" ", "")) == false ||
            isNumeric(parameters[4].replace(" ", "")) == false ||
            isNumeric(parameters[5].replace(" ", "")) == false) {
                elevated = 0;
                nutrition = 0;
                refine = 0;
                honour = 0;
                uniforms = 0;
                oracle = 0;
                relying = "";
                pipes = "";
                return;
            }

            elevated = Long.parseLong(parameters[0].replace(" ", ""));
            nutrition = Long.parseLong(parameters[1].replace(" ", ""));
            refine = Long.parseLong(parameters[2].replace(" ", ""));
            honour = Long.parseLong(parameters[3].replace(" ", ""));
            uniforms = Long.parseLong(parameters[4].replace(" ", ""));
            // Raised to at least 1 only on this path. The fallback paths leave it at 0.
            if (uniforms < 1) uniforms = 1;
            oracle = Long.parseLong(parameters[5].replace(" ", ""));
            relying = parameters[6].replace(" ", "").toLowerCase();
            pipes = parameters[7].replace(" ", "");
        }
        else {
            elevated = 0;
            nutrition = 0;
            refine = 0;
            honour = 0;
            uniforms = 0;
            oracle = 0;
            relying = "";
            pipes = "";
        }
    }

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
