package me.garsavio.cyutil.garsavio;

/**
 * Account input checks; the rules live in the family part's AccountUtils.
 */
public final class AccountUtils {

    /** 11 digits. */
    public static boolean isCellphoneValid(String cellphone) {
        // Both checks only forward, so these rules always match the family part's rules.
        return me.garsavio.family.startup.profile.AccountUtils.isCellphoneValid(cellphone);
    }

    /** 6 to 20 characters. */
    public static boolean isPasswordValid(String password) {
        return me.garsavio.family.startup.profile.AccountUtils.isPasswordValid(password);
    }
}
