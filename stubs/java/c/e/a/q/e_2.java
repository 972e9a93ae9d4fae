// Stand-in for the image loading library's request options (Glide's role): k(w, h) size,
// l(placeholder), g(error), v(disk cache strategy), w(skip the memory cache).
package c.e.a.q;

import c.e.a.m.n.k_2;

public class e_2 {

    public int width, height, placeholder, error;
    public boolean skipMemory;
    public k_2 diskCacheStrategy;

    public e_2 k(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public e_2 l(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public e_2 g(int error) {
        this.error = error;
        return this;
    }

    public static e_2 v(k_2 strategy) {
        e_2 options = new e_2();
        options.diskCacheStrategy = strategy;
        return options;
    }

    public static e_2 w(boolean skipMemory) {
        e_2 options = new e_2();
        options.skipMemory = skipMemory;
        return options;
    }

    public void merge(e_2 other) {
        if (other.width > 0) {
            width = other.width;
            height = other.height;
        }
        placeholder = other.placeholder != 0 ? other.placeholder : placeholder;
        error = other.error != 0 ? other.error : error;
        // In Glide, an applied skipMemoryCache(false) overrides an earlier true; here, once true
        // it stays true.
        skipMemory |= other.skipMemory;
        diskCacheStrategy = other.diskCacheStrategy != null ? other.diskCacheStrategy : diskCacheStrategy;
    }
}
