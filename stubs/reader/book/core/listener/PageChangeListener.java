// Stand-in for NurReaderView's page listener (library not served by any registry): working replacement.
package reader.book.core.listener;

public interface PageChangeListener {

    void onPageChanged(int pageNo, int pageCount, float progress);
}
