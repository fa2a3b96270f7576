// Stand-in for B4A's runtime type B4AClass, the base of B4A classes (B4A's runtime is not served by any registry).
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
