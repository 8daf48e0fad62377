package o;

/** AppCompat MenuPresenter.Callback: a on close, d on opening a submenu. */
public interface w_2 {
    void a(k_2 menu, boolean allMenusAreClosing);

    boolean d(k_2 subMenu);
}
