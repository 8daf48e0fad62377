package androidx.lifecycle;

/** AndroidX ViewModel, the base of the payment view models. */
public abstract class T_2 extends ViewModel {
}
