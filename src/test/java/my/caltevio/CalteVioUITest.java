/*
 * Launches the real application through its main method against a temporary copy of the shipped
 * data folder, then drives the main window through its private fields. Each test checks combo
 * contents, result text, message dialogs, the clipboard or the about dialog. start copies the
 * data, makes the class path point at a jar inside the temporary folder, calls main and polls for
 * the shown window; close disposes that window after each test. Every interaction goes through act
 * so that it runs on the event thread, and closeMessage dismisses the modal messages that block
 * that thread from the test thread.
 */
package my.caltevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * 「7桁郵便番号検索ツール for Java」画面を、mainメソッドから起動して操作するテスト
 */
class CalteVioUITest {

    /**
     * 本アプリケーションのフォルダ（出荷データdata/のコピーを置く）
     */
    @TempDir
    Path appDir;

    /**
     * 起動したメイン画面
     */
    private CalteVioUI frame;

    @BeforeEach
    void start() throws Exception {
        // data/をコピーして、そのフォルダのjarから起動されたものとしてmainを呼ぶ
        Files.createDirectory(appDir.resolve("data"));
        for (String name : new String[] { "KEN_ALL.CSV", "about.dat" }) {
            Files.copy(Path.of("data", name), appDir.resolve("data").resolve(name));
        }
        // Files the application writes, such as data/prefectures, then land in the temporary
        // folder rather than the project folder.
        System.setProperty("java.class.path", appDir + File.separator + "caltevio.jar");
        CalteVioUI.main(new String[0]);
        // Polls up to 200 times at 50 ms each, about ten seconds in all, for a showing CalteVioUI
        // window.
        for (int n = 0; n < 200 && frame == null; n++) {
            Thread.sleep(50);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof CalteVioUI && f.isShowing()) {
                    frame = (CalteVioUI) f;
                }
            }
        }
    }

    @AfterEach
    void close() throws Exception {
        // Disposing on the event thread and waiting makes sure one test's window is gone before
        // the next start searches Frame.getFrames for a showing instance.
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void startListsPrefecturesAndSplitsDataByPrefecture() throws Exception {
        // Expects the empty choice followed by the three prefectures of the copied CSV, and one
        // numbered file per prefecture, three in all, written under data/prefectures at start-up.
        assertEquals(List.of("（なし）", "北海道", "東京都", "神奈川県"), items("jComboBox1"));
        assertEquals(List.of("01.dat", "02.dat", "03.dat"),
                List.of(appDir.resolve("data").resolve("prefectures").toFile().list()).stream().sorted().toList());
    }

    @Test
    void addressSearchShowsPostalCodeOfTown() throws Exception {
        act(() -> combo("jComboBox1").setSelectedItem("東京都"));
        assertEquals(List.of("（なし）", "千代田区", "港区"), items("jComboBox2"));
        act(() -> combo("jComboBox2").setSelectedItem("港区"));
        assertEquals(List.of("（なし）", "以下に登録がない場合", "海岸（１丁目）", "海岸（２丁目）", "芝公園"), items("jComboBox3"));
        // Search stays disabled while no town is chosen.
        assertFalse(button("jButton3").isEnabled());
        act(() -> combo("jComboBox3").setSelectedItem("芝公園"));
        act(() -> button("jButton3").doClick());
        assertEquals("1050011", result());
    }

    @Test
    void addressChoiceClearsWhatLiesBelowIt() throws Exception {
        act(() -> combo("jComboBox1").setSelectedItem("東京都"));
        act(() -> combo("jComboBox2").setSelectedItem("千代田区"));
        act(() -> combo("jComboBox3").setSelectedItem("飯田橋"));
        act(() -> button("jButton3").doClick());
        // 別の市区町村：町域はその市区町村のものになり、検索結果は消える
        act(() -> combo("jComboBox2").setSelectedItem("港区"));
        assertEquals("（なし）", combo("jComboBox3").getSelectedItem());
        // Five items means the town list was reloaded for 港区 (the empty choice plus its four
        // entries) rather than kept from 千代田区.
        assertEquals(5, items("jComboBox3").size());
        assertEquals("", result());
        assertFalse(button("jButton4").isEnabled());
        // 別の都道府県：市区町村は入れ替わり、町域は空になる
        act(() -> combo("jComboBox1").setSelectedItem("北海道"));
        assertEquals(List.of("（なし）", "札幌市中央区", "札幌市北区"), items("jComboBox2"));
        assertEquals(List.of("（なし）"), items("jComboBox3"));
        // （なし）：市区町村も空になる
        act(() -> combo("jComboBox1").setSelectedIndex(0));
        assertEquals(List.of("（なし）"), items("jComboBox2"));
        assertFalse(combo("jComboBox2").isEnabled());
    }

    @Test
    void postalCodeSearchListsEveryAddressOfCode() throws Exception {
        // Switches to postal-code mode so that the text field and code search are used.
        act(() -> button("jRadioButton2").doClick());
        type("1050022");
        assertTrue(button("jButton3").isEnabled());
        act(() -> button("jButton3").doClick());
        assertEquals("東京都港区海岸（１丁目）" + System.lineSeparator() + "東京都港区海岸（２丁目）", result());
    }

    @Test
    void postalCodeSearchRewritesTownAndSaysWhenNothingFound() throws Exception {
        act(() -> button("jRadioButton2").doClick());
        assertEquals("北海道札幌市中央区（町域は特定できず）", search("0600000"));
        // 後の都道府県の最初の行（その都道府県で最も小さい郵便番号）
        assertEquals("東京都千代田区（町域は特定できず）", search("1000000"));
        assertEquals("東京都千代田区大手町", search("1000004"));
        assertEquals("該当するデータが見つかりませんでした！", search("9999999"));
    }

    @Test
    void postalCodeInputRemovesNonDigitsAndEighthDigit() throws Exception {
        act(() -> button("jRadioButton2").doClick());
        // '12a' ends with a non-digit, so the input-error message is expected and only the digits
        // '12' remain; the eight-digit input below is cut back to its first seven digits.
        type("12a");
        assertEquals("入力したデータに誤りがあります！", closeMessage());
        assertEquals("12", field().getText());
        type("10500221");
        assertEquals("規定の桁数を超えて入力されました！", closeMessage());
        assertEquals("1050022", field().getText());
        assertTrue(button("jButton3").isEnabled());
    }

    @Test
    void copyPutsResultOnClipboard() throws Exception {
        act(() -> button("jRadioButton2").doClick());
        search("1020072");
        act(() -> button("jButton4").doClick());
        assertEquals("検索結果をテキストデータとして任意の箇所に貼り付けられます！", closeMessage());
        // Reads the system clipboard directly to confirm that the copy button placed the result
        // text there as a plain string.
        assertEquals("東京都千代田区飯田橋", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void aboutButtonAndMenuShowAboutScreenThatClosesWithItsButton() throws Exception {
        // The dialog is read from the frame's private field, so both openers must show this same
        // instance, which its own button then hides.
        AboutBoxUI aboutBox = get(frame, "aboutBox");
        for (String opener : new String[] { "jButton2", "jMenuItem3" }) {
            act(() -> button(opener).doClick());
            assertTrue(aboutBox.isVisible());
            act(() -> this.<AbstractButton>get(aboutBox, "jButton1").doClick());
            assertFalse(aboutBox.isVisible());
        }
    }

    @Test
    void downloadMenuSaysLatestWhenSiteAboutFileEqualsInstalledOne() throws Exception {
        // 公開元サイトの代わりに、data/about.datと同じ内容をループバックで配信する
        byte[] about = Files.readAllBytes(Path.of("data", "about.dat"));
        // Port 0 lets the system pick a free loopback port, which is read back through
        // getAddress().getPort() to build the property value.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/postal_code_search_tool_p/about.dat", exchange -> {
            exchange.sendResponseHeaders(200, about.length);
            exchange.getResponseBody().write(about);
            exchange.close();
        });
        site.start();
        System.setProperty("caltevio.site", "http://127.0.0.1:" + site.getAddress().getPort());
        try {
            act(() -> button("jMenuItem2").doClick());
            assertEquals("お使いの本アプリケーションは最新です！", closeMessage());
        } finally {
            // Clearing the property and stopping the server in finally keeps later tests from
            // seeing either one, even when the assertion fails.
            System.clearProperty("caltevio.site");
            site.stop(0);
        }
    }

    /**
     * 郵便番号を入力して検索し、検索結果を返す
     */
    private String search(String zipCode) throws Exception {
        type(zipCode);
        act(() -> button("jButton3").doClick());
        return result();
    }

    /**
     * 「郵便番号」テキストフィールドに入力して、キーを離したときの処理を行わせる
     */
    private void type(String text) throws Exception {
        // setText alone fires no key events, so a KEY_RELEASED event carrying the last character
        // is built by hand and passed to every registered key listener, all on the event thread.
        act(() -> {
            field().setText(text);
            KeyEvent e = new KeyEvent(field(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1));
            for (KeyListener listener : field().getKeyListeners()) {
                listener.keyReleased(e);
            }
        });
    }

    /**
     * イベントスレッドで操作する（メッセージ表示で止まっても待ちは終わる）
     */
    private static void act(Runnable action) throws Exception {
        // invokeLater queues the action without waiting, so a modal message it opens does not
        // block the test. The empty invokeAndWait returns once the action has run or the modal
        // dialog's own event loop dispatches it.
        SwingUtilities.invokeLater(action);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * 表示中のメッセージを読み取り、＜OK＞で閉じる
     */
    private static String closeMessage() throws Exception {
        // Polls up to 200 times at 50 ms for a showing JDialog whose first content component is a
        // JOptionPane. Setting OK_OPTION as the pane's value closes it, and the message text is
        // returned for comparison.
        for (int n = 0; n < 200; n++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                    // メッセージを閉じた後の処理が終わるまで待つ
                    SwingUtilities.invokeAndWait(() -> { });
                    return pane.getMessage().toString();
                }
            }
            Thread.sleep(50);
        }
        // fail is generic in its return type, which is how it satisfies the String return here.
        return fail("メッセージが表示されない");
    }

    private JComboBox<?> combo(String name) {
        return get(frame, name);
    }

    private List<String> items(String comboName) {
        JComboBox<?> combo = combo(comboName);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            // Items are compared through toString, so the combos' element type does not matter to
            // the tests.
            items.add(combo.getItemAt(i).toString());
        }
        return items;
    }

    private AbstractButton button(String name) {
        return get(frame, name);
    }

    private JTextField field() {
        return get(frame, "jTextField1");
    }

    private String result() {
        return this.<JTextArea>get(frame, "jTextArea1").getText();
    }

    @SuppressWarnings("unchecked")
    private <T> T get(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class's own fields, so each name must be
            // declared in CalteVioUI or AboutBoxUI itself; setAccessible opens private ones.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so the helpers can be called inside lambdas
            // without handling checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
