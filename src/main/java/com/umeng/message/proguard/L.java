/*
 * Keeps one value as a message of type MType, as a builder of type BType, or both, and returns
 * whichever form a caller asks for. e() creates the builder from the message on first use. While a
 * builder exists, each change drops the cached message, and c() rebuilds it from the builder. The
 * parent is notified at most once per arming by d() or by the constructor's clean flag.
 */
package com.umeng.message.proguard;

public class L<MType extends p, BType extends p$a, IType extends A> implements p$b {
  private MType message;
  private BType builder;
  private p$b parent;
  private boolean clean;
  
  public L(MType message, p$b parent, boolean clean) {
    if (message == null) {
      throw new NullPointerException();
    }
    this.message = message;
    this.parent = parent;
    this.clean = clean;
  }

  /**
   * parent is notified once after d() or the constructor set clean, then clean stays false until
   * the next d().
   */
  private void clearBuilderAndNotify() {
    if (builder != null) {
      message = null;
    }
    if (clean && parent != null) {
      parent.a();
      clean = false;
    }
  }

  public L<MType, BType, IType> a(MType message) {
    if (message == null) {
      throw new NullPointerException();
    }
    this.message = message;
    // The builder is dropped before clearBuilderAndNotify runs, so the new message is kept rather
    // than nulled.
    if (builder != null) {
      builder.aA();
      builder = null;
    }
    clearBuilderAndNotify();
    return this;
  }

  @Override
  public void a() {
    clearBuilderAndNotify();
  }
  
  @SuppressWarnings("unchecked")
  public L<MType, BType, IType> b(MType value) {
    // The message is replaced outright only when no builder exists and message is the very
    // instance message.R() returns; otherwise the value goes to the builder that e() supplies,
    // creating it if needed.
    if (builder == null && message == message.R()) {
      message = value;
    } else {
      e().a(value);
    }
    clearBuilderAndNotify();
    return this;
  }

  public void b() {
    parent = null;
  }

  public MType c() {
    if (message == null) {
      @SuppressWarnings("unchecked")
      MType msg = (MType) builder.aj();
      message = msg;
    }
    return message;
  }

  public MType d() {
    clean = true;
    return c();
  }

  public BType e() {
    if (builder == null) {
      @SuppressWarnings("unchecked")
      BType msgBuilder = (BType) message.b(this);
      builder = msgBuilder;
      builder.a(message);
      builder.aC();
    }
    return builder;
  }

  @SuppressWarnings("unchecked")
  public IType f() {
    if (builder != null) {
      return (IType) builder;
    } else {
      return (IType) message;
    }
  }

  public L<MType, BType, IType> g() {
    @SuppressWarnings("unchecked")
    MType newValue = (MType) (message != null ?
        message.R() :
        builder.R());
    message = newValue;
    // Clearing the builder after reading R() keeps clearBuilderAndNotify from nulling the new
    // message.
    if (builder != null) {
      builder.aA();
      builder = null;
    }
    clearBuilderAndNotify();
    return this;
  }
}
