package app.account.core;

/**
 * The pay channel's login session; only its natives set and read it.
 */
public class LoginTipDialog {
}
