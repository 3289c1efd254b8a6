package com.umeng.message.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** L holds one message or its builder, builds it lazily and tells its parent when dirty. */
public class LTest {

	/** The test's message: a text; its builder appends what is merged in. */
	static class Msg extends p {
		static final Msg DEFAULT = new Msg("");
		final String text;

		Msg(String text) {
			this.text = text;
		}

		@Override
		public p R() {
			return DEFAULT;
		}

		@Override
		public p$a b(p$b parent) {
			return new Builder(parent);
		}
	}

	static class Builder extends p$a {
		p$b parent;
		String text = "";
		boolean clean;
		int builds;

		Builder(p$b parent) {
			this.parent = parent;
		}

		void set(String t) {
			text = t;
			if (clean && parent != null) {
				clean = false;
				parent.a();
			}
		}

		@Override
		public p$a a(p message) {
			set(text + ((Msg) message).text);
			return this;
		}

		@Override
		public p aj() {
			builds++;
			return new Msg(text);
		}

		@Override
		public void aA() {
			parent = null;
		}

		@Override
		public void aC() {
			clean = true;
		}

		@Override
		public p R() {
			return Msg.DEFAULT;
		}
	}

	/** The parent: counts how often it is told. */
	static class Parent implements p$b {
		int told;

		public void a() {
			told++;
		}
	}

	@Test
	public void builderIsLazyAndParentToldOncePerBuild() {
		Parent parent = new Parent();
		Msg hello = new Msg("hello");
		L<Msg, Builder, A> field = new L<Msg, Builder, A>(hello, parent, true);
		assertSame(hello, field.f());

		Builder builder = field.e();
		assertSame(builder, field.e());
		assertSame(builder, field.f());
		assertEquals("hello", builder.text);
		assertEquals(0, parent.told);

		// an edit through the builder drops the message and tells the parent once
		builder.set("hi");
		builder.clean = true;
		builder.set("hey");
		assertEquals(1, parent.told);
		assertEquals("hey", field.c().text);
		assertSame(field.c(), field.c());
		assertEquals(1, builder.builds);

		// d() marks it dirty again: the next change is told
		field.d();
		field.a(new Msg("new"));
		assertEquals(2, parent.told);
		assertEquals("new", field.c().text);
		assertNull(builder.parent); // the builder was let go
		field.a(new Msg("newer"));
		assertEquals(2, parent.told);
	}

	@Test
	public void mergeClearAndDispose() {
		Parent parent = new Parent();
		L<Msg, Builder, A> field = new L<Msg, Builder, A>(Msg.DEFAULT, parent, false);
		// merging into the default message takes the value itself
		Msg one = new Msg("one");
		field.b(one);
		assertSame(one, field.c());
		// merging into a set message goes through a builder
		field.b(new Msg("two"));
		assertTrue(field.f() instanceof Builder);
		Msg merged = field.c();
		assertEquals("onetwo", merged.text);
		assertNotSame(one, merged);

		field.g();
		assertSame(Msg.DEFAULT, field.c());
		assertTrue(field.f() instanceof Msg);

		field.b();
		field.d();
		field.a(new Msg("x"));
		assertEquals(0, parent.told);
	}
}
