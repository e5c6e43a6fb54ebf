/*
 * Splits the KEN_ALL.CSV postal table into one Shift_JIS file per prefecture and shows a Swing
 * window that looks up a 7-digit zip code from a prefecture, city and town, or the addresses for a
 * given zip code. main finds the program folder, creates data/prefectures as a single-instance
 * marker, registers a shutdown hook that deletes it, and then builds the frame on the event
 * thread. The constructor writes the files 01.dat, 02.dat and so on, fills the prefecture combo
 * box and records each file's zip range in prefectureFileIndex. The combo handlers then load one
 * file into prefectureFileContents and fill the city and town lists, and jButton3ActionPerformed
 * searches either that memory copy or the range-matched files. The enabled flags of jButton3 and
 * jLabel6 hold the screen state: an enabled search button means no result is shown, and an enabled
 * result label means a result is shown.
 */
package my.caltevio;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * 「7桁郵便番号検索ツール for Java」画面
 * <p>
 * 本アプリケーションのメイン画面
 */
public class CalteVioUI extends JFrame {

    /**
     * 「郵便番号」ラジオボタンと「住所」ラジオボタンのグループ（※相互排他）
     */
    private ButtonGroup buttonGroup1;

    /**
     * ツールバーの＜終了＞ボタン
     */
    private JButton jButton1;

    /**
     * ツールバーの＜本アプリケーションについて＞ボタン
     */
    private JButton jButton2;

    /**
     * ＜検索＞ボタン
     */
    private JButton jButton3;

    /**
     * ＜検索結果のコピー＞ボタン
     */
    private JButton jButton4;

    /**
     * 「都道府県」のコンボボックス
     */
    private JComboBox jComboBox1;

    /**
     * 「市区町村」のコンボボックス
     */
    private JComboBox jComboBox2;

    /**
     * 「町域」のコンボボックス
     */
    private JComboBox jComboBox3;

    /**
     * 「都道府県」のラベル
     */
    private JLabel jLabel1;

    /**
     * 「市区町村」のラベル
     */
    private JLabel jLabel2;

    /**
     * 「町域」のラベル
     */
    private JLabel jLabel3;

    /**
     * 「郵便番号」のラベル
     */
    private JLabel jLabel4;

    /**
     * 「※ハイフンを入れずに7桁の半角数字を入力」のラベル
     */
    private JLabel jLabel5;

    /**
     * 「検索結果」のラベル
     */
    private JLabel jLabel6;

    /**
     * ＜ファイル＞メニュー
     */
    private JMenu jMenu1;

    /**
     * ＜ヘルプ＞メニュー
     */
    private JMenu jMenu2;

    /**
     * メニューバー
     */
    private JMenuBar jMenuBar1;

    /**
     * ＜ファイル＞メニューの＜終了＞メニュー項目
     */
    private JMenuItem jMenuItem1;

    /**
     * ＜ヘルプ＞メニューの＜最新版のダウンロード＞メニュー項目
     */
    private JMenuItem jMenuItem2;

    /**
     * ＜ヘルプ＞メニューの＜本アプリケーションについて＞メニュー項目
     */
    private JMenuItem jMenuItem3;

    /**
     * 「検索処理」のパネル
     */
    private JPanel jPanel1;

    /**
     * 「住所」のパネル
     */
    private JPanel jPanel2;

    /**
     * 「郵便番号」のパネル
     */
    private JPanel jPanel3;

    /**
     * 「検索結果」のパネル
     */
    private JPanel jPanel4;

    /**
     * 「住所から郵便番号を探す」のラジオボタン
     */
    private JRadioButton jRadioButton1;

    /**
     * 「郵便番号から住所を探す」のラジオボタン
     */
    private JRadioButton jRadioButton2;

    /**
     * 「検索結果」のテキストエリアの外枠のスクロールペイン
     */
    private JScrollPane jScrollPane1;

    /**
     * ＜ヘルプ＞メニューの＜最新版のダウンロード＞メニュー項目と＜本アプリケーションについて＞メニュー項目の間にあるセパレータ
     */
    private JPopupMenu.Separator jSeparator1;

    /**
     * 「郵便番号」のパネルと「検索結果」のパネルの間にある水平セパレータ
     */
    private JSeparator jSeparator2;

    /**
     * 「検索結果」のテキストエリア
     */
    private JTextArea jTextArea1;

    /**
     * 「郵便番号」のテキストフィールド
     */
    private JTextField jTextField1;

    /**
     * ツールバー
     */
    private JToolBar jToolBar1;

    /**
     * 「本アプリケーションについて」画面
     */
    private AboutBoxUI aboutBox;

    /**
     * 選択した都道府県の住所ファイルの内容（郵便番号,市区町村,町域）
     */
    private ArrayList<String> prefectureFileContents;

    /**
     * 住所ファイル集合のインデックス情報（最小郵便番号,最大郵便番号,ファイル番号）
     */
    private ArrayList<String> prefectureFileIndex;

    /**
     * 都道府県コンボボックスで選択した値
     */
    private String selectedPrefectureName;

    /**
     * 市区町村コンボボックスで選択した値
     */
    private String selectedCityName;

    /**
     * 町域コンボボックスで選択した値
     */
    private String selectedTownName;

    /**
     * 保存済み住所ファイル集合の親フォルダ
     */
    private static File prefecturesDirectory;

    /**
     * mainメソッドの実行クラスのあるフォルダ（一時フォルダを作成したり、KEN_ALL.CSVファイルを読み込むのに使う）
     */
    private static String appStorePath;

    
    /**
     * コンストラクタ
     */
    public CalteVioUI() {
        // initComponents must run first because the loop below appends prefecture names to
        // jComboBox1, which it creates holding only the placeholder "（なし）" at index 0.
        initComponents();
        
        // 「本アプリケーションについて」画面オブジェクト生成
        aboutBox = new AboutBoxUI(this, true);
        
        // Any exception while reading or splitting ends in the catch at the end, which shows a
        // dialog and calls exit(1). Examples are a missing CSV, a row with fewer than nine
        // columns, or an output file that can't be opened. The shutdown hook from main then
        // deletes the partly written folder.
        try { 
            // メンバ変数の初期値設定
            prefectureFileContents = new ArrayList<>(0);
            // One entry is added per prefecture in file order, so entry i describes file i+1 and
            // matches jComboBox1 item i+1. The 47 is only the initial capacity.
            prefectureFileIndex = new ArrayList<>(47);
            // The selected* fields start as the placeholder text, so the "unchanged value" guards
            // in the combo handlers treat the starting state as no selection.
            selectedPrefectureName = "（なし）";
            selectedCityName = "（なし）";
            selectedTownName = "（なし）";

            // KEN_ALL.CSVを読み込み、都道府県ごとの住所ファイルに分割する
            FileInputStream fis = new FileInputStream(appStorePath + File.separator + "data" + File.separator + "KEN_ALL.CSV");
            // The CSV is decoded as Shift_JIS ("SJIS"), and the per-prefecture files are written
            // and read back with the same charset.
            InputStreamReader isr = new InputStreamReader(fis, "SJIS");
            BufferedReader kenAllFileReader = new BufferedReader(isr);
            String kenAllFileRecord; // CSVファイルから読み込んだ文字列を直接格納するバッファ
            
            // 割り込み検索の補助情報
            String minZipCode = "";
            // Together with minZipCode this holds the smallest and largest zip seen so far for the
            // current prefecture. Two empty strings mean no row of it has been read yet.
            String maxZipCode = "";
            String prefectureName = "";
            // This number names the output file (1 becomes "01.dat"). After the loop it equals the
            // number of prefecture files written.
            int prefectureNumber = 1;
            // The writer stays null until the first row. Because prefectureName starts empty, the
            // first row with a non-empty column 6 opens 01.dat. With an empty CSV it is still null
            // after the loop, and the flush below throws into the exit path.
            BufferedWriter prefectureFileWriter = null;
            
            // Quotes are stripped and the line is then split on every comma. Columns used are [2]
            // zip, [6] prefecture, [7] city and [8] town. A new file starts whenever column 6
            // differs from the previous row, so a prefecture's rows must be contiguous. One that
            // reappears later would get a second file and a second combo entry.
            while ((kenAllFileRecord = kenAllFileReader.readLine()) != null) {
                // カンマ区切りの編集（ダブルクォーテーションはすべて削除）
                String[] kenAllFileColumns = kenAllFileRecord.replaceAll("\"", "").split(",");
                
                // 都道府県ごとにファイルを保存する
                if (!prefectureName.equals(kenAllFileColumns[6])) {
                    // This is skipped on the very first row, when no file is open yet. Otherwise
                    // the finished prefecture's range is recorded under its number before its
                    // writer is closed.
                    if (!prefectureName.equals("")) {
                        // インデックス情報追加
                        prefectureFileIndex.add(minZipCode + "," + maxZipCode + "," + String.format("%02d", prefectureNumber));
                        // 情報を初期化
                        minZipCode = ""; 
                        maxZipCode = "";
                        // The counter moves on before the next file is opened below. The index
                        // entry just added keeps the old number, and the new file gets the next
                        // one.
                        prefectureNumber++;
                        // 前回分のファイル出力
                        prefectureFileWriter.flush();
                        prefectureFileWriter.close();
                    }
                    // 都道府県コンボボックスに追加
                    prefectureName = kenAllFileColumns[6];
                    // addItem appends after the placeholder without changing the selection, so
                    // combo item k (k ≥ 1) is the prefecture stored in file k.
                    jComboBox1.addItem(prefectureName);
                    // 次回に向けたセットアップ
                    FileOutputStream fos = new FileOutputStream(prefecturesDirectory.getPath() + File.separator + String.format("%02d", prefectureNumber) + ".dat");
                    // Example: the third prefecture met in the CSV is written to "03.dat" inside
                    // prefecturesDirectory, the folder main created.
                    OutputStreamWriter osw = new OutputStreamWriter(fos, "SJIS");
                    prefectureFileWriter = new BufferedWriter(osw);
                }

                // 割り込み検索用の補助情報作成
                if (minZipCode.equals("") && maxZipCode.equals("")) {
                    // The first row of a prefecture seeds both bounds with its own zip.
                    minZipCode = kenAllFileColumns[2];
                    maxZipCode = kenAllFileColumns[2];
                } else {
                    // String compareTo gives numeric order here as long as all zips have the same
                    // digit count, as 7-digit codes do. For example, "0600000" sorts before
                    // "0640941".
                    if (minZipCode.compareTo(kenAllFileColumns[2]) > 0) {
                        minZipCode = kenAllFileColumns[2];
                    }
                    if (maxZipCode.compareTo(kenAllFileColumns[2]) < 0) {
                        maxZipCode = kenAllFileColumns[2];
                    }
                }

                // 住所ファイルの保存
                if (kenAllFileColumns[8].equals("以下に掲載がない場合")) {
                    // 表記変更
                    kenAllFileColumns[8] = "以下に登録がない場合";
                }
                // Each output line is "zip,city,town" with quotes removed. The three handlers that
                // read the files split it on commas and use index 0, 1 and 2. The phrase rewritten
                // just above is the one jButton3ActionPerformed later turns into "（町域は特定できず）".
                prefectureFileWriter.write(kenAllFileColumns[2] + "," + kenAllFileColumns[7] + "," + kenAllFileColumns[8]);
                prefectureFileWriter.newLine();
            }
            // Only the reader is closed here. The writer of the last prefecture is still open and
            // is finished after the loop.
            kenAllFileReader.close();
            
            // 最後の出力処理
            prefectureFileIndex.add(minZipCode + "," + maxZipCode + "," + String.format("%02d", prefectureNumber));
            // No later change of column 6 closes the last prefecture, so its index entry (added
            // just above) and its file are finished here, after the loop.
            prefectureFileWriter.flush();
            prefectureFileWriter.close();
        } catch (Exception e) {
            // The parent is null because the frame is not shown yet. exit(1) stops construction,
            // so the window never appears.
            JOptionPane.showMessageDialog(null, "例外が発生したため、「7桁郵便番号検索ツール for Java」を終了します！",
                    "エラー", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
    }

    // 以下の「ファイル」メニューの終了メニュー項目が選択された場合
    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        // exit(0) runs the shutdown hook registered in main, which removes the prefecture files
        // and their folder.
        System.exit(0);
    }

    // 以下の「最新版のダウンロード」メニュー項目が選択された場合
    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        // Webサーバーから「about.dat」ファイルをダウンロードして、最新版かどうか確認する
        String webAboutFileContents = "";   // Webサーバー側のaboutファイルの内容
        String myAboutFileContents = "";   // 本PC側のaboutファイルの内容
        // readLine strips line terminators, so both texts are rebuilt with the same separator. The
        // comparison below therefore ignores the line-ending style of each source.
        String lineSeparator = System.lineSeparator();   // 改行コード（テキスト比較用）
        try {
            // Webサーバー側に配置しているaboutファイルを読み出す
            // （サイトのアドレスの先頭部分は、システムプロパティcaltevio.siteで変更できる）
            URL url = new URL(System.getProperty("caltevio.site", "https://www.zipcode-tool.example") + "/postal_code_search_tool_p/about.dat");
            // A network or HTTP failure throws here and goes to the catch, which ends the whole
            // application with exit(1), not just this action.
            InputStream is = url.openStream();
            InputStreamReader isr = new InputStreamReader(is, "SJIS");
            BufferedReader aboutFileReader = new BufferedReader(isr);
            String aboutFileRecord;
            while ((aboutFileRecord = aboutFileReader.readLine()) != null) {
                webAboutFileContents += aboutFileRecord + lineSeparator;
            }
            aboutFileReader.close();
            
            // 本PC側にインストールしているaboutファイルを読み出す
            FileInputStream fis = new FileInputStream(appStorePath + File.separator + "data" + File.separator + "about.dat");
            // The local copy is read from the data folder under appStorePath with the same charset
            // as the remote file.
            isr = new InputStreamReader(fis, "SJIS");
            aboutFileReader = new BufferedReader(isr);
            while ((aboutFileRecord = aboutFileReader.readLine()) != null) {
                myAboutFileContents += aboutFileRecord + lineSeparator;
            }
            aboutFileReader.close();
        } catch (Exception e) {
            // A failure on either file, remote or local, terminates the program with status 1.
            JOptionPane.showMessageDialog(this, "例外が発生したため、本アプリケーションを終了します！",
                    "エラー", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        // The two whole texts are compared exactly. Any difference, even one character or an extra
        // line, counts as out of date.
        if (webAboutFileContents.equals(myAboutFileContents)) {
            // 最新の場合は、メッセージを表示する
            JOptionPane.showMessageDialog(this, "お使いの本アプリケーションは最新です！",
                    "情報", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // 最新版でない場合、最新版をダウンロードするURLをWebブラウザで開く
            Desktop desktop = Desktop.getDesktop();
            try {
                // The download page uses the same base as about.dat, so overriding the
                // caltevio.site property redirects both. desktop.browse hands the URI to the
                // system's default browser.
                URI uri = new URI(System.getProperty("caltevio.site", "https://www.zipcode-tool.example") + "/zip_code_search.html");
                desktop.browse(uri);
            } catch (URISyntaxException | IOException e) {
                JOptionPane.showMessageDialog(this, "例外が発生したため、本アプリケーションを終了します！",
                        "エラー", JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            }
        }
    }

    // 以下の「ヘルプ」メニューの本アプリケーションについてメニュー項目が選択された場合
    private void jMenuItem3ActionPerformed(ActionEvent evt) {
        // 本アプリケーションについて画面表示
        aboutBox.setVisible(true);
    }

    // 以下のツールバーの終了ボタンが押された場合
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // This does the same as the File > Exit menu item; the shutdown hook cleans up the folder.
        System.exit(0);
    }

    // 以下のツールバーの本アプリケーションについてボタンが押された場合
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // 本アプリケーションについて画面表示
        aboutBox.setVisible(true);
    }

    // 以下の検索結果のコピーボタンが押された場合
    private void jButton4ActionPerformed(ActionEvent evt) {
        // 「検索結果」テキストエリアをSystemクリップボードにコピー
        Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
        // This copies whatever the result area holds, which may be the not-found message. The
        // button is enabled only after a search.
        StringSelection ss = new StringSelection(jTextArea1.getText());
        // The owner is null, so nothing is notified when another program later replaces the
        // clipboard contents.
        cb.setContents(ss, null);
        // コピーした旨のメッセージ表示
        JOptionPane.showMessageDialog(this, "検索結果をテキストデータとして任意の箇所に貼り付けられます！",
                "情報", JOptionPane.INFORMATION_MESSAGE);
    }

    // 以下の、検索ボタンがアクティブな場合における押下処理
    private void jButton3ActionPerformed(ActionEvent evt) {
        // The mode comes from the radio buttons. jRadioButton1 means address-to-zip, and the else
        // branch handles zip-to-address.
        if (jRadioButton1.isSelected()) {
            // 「住所から郵便番号を探す」ラジオボタンが選択されている場合
            // データ内を検索し、「検索結果」に表示
            int i;
            // This is a linear scan of the loaded prefecture rows. The first row whose city and
            // town both match wins, so if one city and town pair appears with several zips, only
            // the first zip in file order is shown.
            for (i = 0; i < prefectureFileContents.size(); i++) {
                String[] fileContentsColumns = prefectureFileContents.get(i).split(",");
                if (jComboBox2.getSelectedItem().toString().equals(fileContentsColumns[1]) 
                        && jComboBox3.getSelectedItem().toString().equals(fileContentsColumns[2])) {
                    jTextArea1.setText(fileContentsColumns[0]);
                    break;
                }
            }
            // i reaches the list size only when the loop ends without a break, which means no row
            // matched.
            if (i == prefectureFileContents.size()) {
                jTextArea1.setText("該当するデータが見つかりませんでした！");
            }
        } else {
            // 「郵便番号から住所を探す」ラジオボタンが選択されている場合
            String result = "";
            // hitFlag turns true on the first matching row, and result collects one line per
            // matching row, across all files read.
            boolean hitFlag = false;
            try {
                // 割り込み検索
                for (int i = 0; i < prefectureFileIndex.size(); i++) {
                    // Each entry is "min,max,NN". Every file whose range contains the typed code
                    // is read, so overlapping ranges can make several files contribute.
                    String[] fileIndexColumns = prefectureFileIndex.get(i).split(",");
                    // The search button is enabled only when the key handler has left exactly
                    // seven characters. With seven-digit strings, the string comparison is a
                    // numeric range test. Example: input "0640941" and entry "0600000,0999999,01"
                    // give both comparisons true, so 01.dat is read.
                    if (jTextField1.getText().compareTo(fileIndexColumns[0]) >= 0
                            && jTextField1.getText().compareTo(fileIndexColumns[1]) <= 0) {
                        // The file name comes from the entry's third column, the number written by
                        // the constructor.
                        FileInputStream fis = new FileInputStream(prefecturesDirectory.getPath() + File.separator + fileIndexColumns[2] + ".dat");
                        InputStreamReader isr = new InputStreamReader(fis, "SJIS");
                        BufferedReader prefectureFileReader = new BufferedReader(isr);
                        String prefectureFileRecord;
                        while ((prefectureFileRecord = prefectureFileReader.readLine()) != null) {
                            String[] prefectureFileColumns = prefectureFileRecord.split(",");
                            // This is an exact match on the zip column. One zip can cover several
                            // towns, so every matching row in the file is appended, not just the
                            // first.
                            if (jTextField1.getText().equals(prefectureFileColumns[0])) {
                                if (!hitFlag) {
                                    hitFlag = true;
                                }
                                if (result.equals("")) {
                                    // The prefecture name is combo item i+1 because index entry i
                                    // was written for the prefecture appended as item i+1, after
                                    // the placeholder at 0.
                                    result = jComboBox1.getItemAt(i + 1).toString() + prefectureFileColumns[1] + prefectureFileColumns[2];
                                }else {
                                    result += System.lineSeparator() + jComboBox1.getItemAt(i + 1).toString() + prefectureFileColumns[1] + prefectureFileColumns[2];
                                }
                                // 特殊箇所を置換
                                result = result.replaceAll("以下に登録がない場合", "（町域は特定できず）");
                                // Both replacements run on the whole accumulated text after each
                                // hit, so lines added earlier are covered too. The full-width
                                // parentheses are ordinary characters to the regex, and the second
                                // pattern is simply deleted.
                                result = result.replaceAll("（次のビルを除く）", "");
                            }
                        }
                        prefectureFileReader.close();
                    }
                }
            } catch (Exception e) {
                // Any exception while opening or reading a prefecture file ends the program with
                // exit(1).
                JOptionPane.showMessageDialog(this, "例外が発生したため、本アプリケーションを終了します！",
                        "エラー", JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            }
            // hitFlag false means either no index range contained the code or no row in the
            // matching files had it exactly.
            if (hitFlag) {
                jTextArea1.setText(result);
            } else {
                jTextArea1.setText("該当するデータが見つかりませんでした！");
            }
        }
        // 「検索結果」項目と＜検索結果のコピー＞ボタンを表示状態にする
        jLabel6.setEnabled(true);
        jTextArea1.setEnabled(true);
        // After a search the result row and the copy button are on and the search button is off.
        // Other handlers rely on this: when they find jButton3 off in a complete state, they
        // assume a result is displayed and clear it.
        jButton4.setEnabled(true);
        // 検索ボタンは非アクティブにする
        jButton3.setEnabled(false);
    }

    // 以下の「郵便番号から住所を探す」ラジオボタンが選択された場合
    private void jRadioButton2ActionPerformed(ActionEvent evt) {
        // jLabel4 is enabled only in zip mode, so clicking the already selected radio button again
        // returns here without resetting anything.
        if (jLabel4.isEnabled()) {
            return;
        }
        // 「都道府県」アイテム選択
        if (jComboBox1.getSelectedIndex() > 0) {
            // 選択した値を初期化
            selectedCityName = "（なし）";
            // （なし）を選択
            jComboBox1.setSelectedIndex(0);
        }
        // 「都道府県」ラベル＆コンボボックスを非表示にする
        jLabel1.setEnabled(false);
        // When a prefecture was chosen, the setSelectedIndex(0) above fires
        // jComboBox1ActionPerformed, because selectedPrefectureName still holds the old name. That
        // handler already empties the city and town lists and the loaded rows and disables the
        // city row. The block below acts on whatever entries remain.
        jComboBox1.setEnabled(false);
        // 「市区町村」アイテム選択
        if (jComboBox2.getItemCount() > 1) {
            // Setting selectedCityName to the placeholder before selecting index 0 makes the
            // action event fired by setSelectedIndex return early from jComboBox2ActionPerformed.
            if (jComboBox2.getSelectedIndex() > 0) {
                // 選択した値を初期化
                selectedCityName = "（なし）";
                // （なし）を選択
                jComboBox2.setSelectedIndex(0);
            }
            // 「市区町村」コンボボックスのアイテムを全部削除（※上で第1件目の「（なし）」は選択したので、そのままにする）
            for (int i = jComboBox2.getItemCount(); i > 1; i--) {
                // Items are removed from the end down to index 1, so the remaining indices stay
                // valid and the placeholder at 0 survives. For example, with four items it removes
                // 3, 2 and 1.
                jComboBox2.removeItemAt(i - 1);
            }
            // 「市区町村」ラベル＆コンボボックスを非表示にする
            jLabel2.setEnabled(false);
            jComboBox2.setEnabled(false);
            // 「町域」アイテム選択
            if (jComboBox3.getItemCount() > 1) {
                // selectedTownName was reset before selecting index 0, so
                // jComboBox3ActionPerformed returns early, and this block updates the search state
                // itself.
                if (jComboBox3.getSelectedIndex() > 0) {
                    // 選択した値を初期化
                    selectedTownName = "（なし）";
                    // （なし）を選択
                    jComboBox3.setSelectedIndex(0);
                    // With a town chosen, an enabled search button means no result is on screen,
                    // so only the button needs turning off. Otherwise a search was done and its
                    // result is cleared.
                    if (jButton3.isEnabled()) {
                        // 検索結果自体がないので、検索ボタンを非アクティブにする
                        jButton3.setEnabled(false);
                    } else {
                        // 検索結果項目と＜検索結果のコピー＞ボタンを非アクティブにする
                        jLabel6.setEnabled(false);   
                        jTextArea1.setText("");
                        jTextArea1.setEnabled(false);
                        jButton4.setEnabled(false);
                    }
                }
                // 「町域」コンボボックスのアイテムを全部削除（※上で第1件目の「（なし）」は選択したので、そのままにする）
                for (int i = jComboBox3.getItemCount(); i > 1; i--) {
                    jComboBox3.removeItemAt(i - 1);
                }
                // 「町域」ラベル＆コンボボックスを非表示にする
                jLabel3.setEnabled(false);
                // After this the address rows are back to their start state: only placeholders
                // remain and the rows are disabled.
                jComboBox3.setEnabled(false);
            }
            // 読み込み済みの住所ファイルの内容を破棄する
            prefectureFileContents.clear();
        }
        // 「郵便番号」ラベル＆テキストフィールドを表示する
        jLabel4.setEnabled(true);
        jTextField1.setEnabled(true);
        // Focus goes to the zip field, and enableInputMethods(false) stops key input from going
        // through the input method, so keystrokes reach the field directly.
        jTextField1.requestFocus();
        // 日本語入力をオフにする
        jTextField1.enableInputMethods(false);
        // ここではまだ、＜検索結果＞項目は表示しない
    }

    // 以下「郵便番号」テキストフィールドの入力処理
    private void jTextField1KeyReleased(KeyEvent evt) {
        // The caret is read before filtering. It is then moved to where the last rejected
        // character stood, or used to find which excess digits to drop.
        int caretPosition;
        
        // 半角数字以外が入力された場合は、その文字を削除する。
        caretPosition = jTextField1.getCaretPosition();
        StringBuilder zipCodeBuilder = new StringBuilder(jTextField1.getText());
        boolean messageFlag = false;
        // Each character is compared as a one-character string against "0" and "9". Only ASCII 0–9
        // pass, and full-width digits and letters sort outside that range and are removed.
        for (int i = 0; i < zipCodeBuilder.length(); i++) {
            if (zipCodeBuilder.substring(i, i + 1).compareTo("0") < 0
                    || zipCodeBuilder.substring(i, i + 1).compareTo("9") > 0) {
                if (!messageFlag) {
                    messageFlag = true;
                }
                zipCodeBuilder.delete(i, i + 1);
                // Example: text "12a345" with the caret at 3 deletes 'a' at index 2, leaving
                // "12345" with the caret at 2.
                caretPosition = i;
                i--; // i番目からi+1番目が削除されているので、次回に向けてi--しておく
            }
        }
        if (messageFlag) {
            // メッセージを表示
            JOptionPane.showMessageDialog(this, "入力したデータに誤りがあります！",
                    "警告", JOptionPane.WARNING_MESSAGE);
            // すべて整理して、正常範囲の郵便番号を切り出す
            if (zipCodeBuilder.length() <= 7) {
                jTextField1.setText(zipCodeBuilder.toString());
            } else {
                // delete(7, length) also shortens zipCodeBuilder itself, so the length tests below
                // see at most seven characters.
                jTextField1.setText(zipCodeBuilder.delete(7, zipCodeBuilder.length()).toString());
            }
            // カーソル位置の調整
            if (caretPosition > 7) {
                // The caret is clamped to 7 because the text now holds at most seven characters,
                // and setCaretPosition rejects a position past the end.
                caretPosition = 7;
            }
            jTextField1.setCaretPosition(caretPosition);
        } else if (zipCodeBuilder.length() > 7) {
            // メッセージを表示
            JOptionPane.showMessageDialog(this, "規定の桁数を超えて入力されました！",
                    "警告", JOptionPane.WARNING_MESSAGE);
            // カーソル位置の調整
            int newCaretPosition = 7 - (zipCodeBuilder.length() - caretPosition);
            // カーソル直前の超過分を削除して、正常範囲の郵便番号を切り出す
            jTextField1.setText(zipCodeBuilder.delete(caretPosition - (zipCodeBuilder.length() - 7), caretPosition).toString());
            // The excess characters just before the caret are dropped, and the arguments use the
            // length before deleting. Example: "1234567" with "9" typed after the fourth digit
            // gives "12349567" with the caret at 5. newCaretPosition = 7 - (8 - 5) = 4, and
            // delete(4, 5) removes the "9", giving "1234567" with the caret at 4.
            jTextField1.setCaretPosition(newCaretPosition);
        }
        // テキストフィールドの入力状況を、〈検索〉ボタンの編集と連動させる
        if (zipCodeBuilder.length() < 7) {
            if (jButton3.isEnabled()) {
                jButton3.setEnabled(false);   // 〈検索〉ボタンを非アクティブにする
            } else if (jLabel6.isEnabled()) {
                jLabel6.setEnabled(false);   // 検索結果項目を非表示にする
                jTextArea1.setText("");
                jTextArea1.setEnabled(false);
                jButton4.setEnabled(false);   // このタイミングに合わせて＜検索結果のコピー＞ボタンも非アクティブにする
            }
        } else {
            // 〈検索〉ボタンをアクティブにする
            if (!jButton3.isEnabled()) {
                jButton3.setEnabled(true);
                if (jLabel6.isEnabled()) {
                    // 検索結果が表示されている場合は、ラベルやテキストエリアや＜検索結果のコピー＞ボタンを非アクティブにする。
                    jLabel6.setEnabled(false);
                    jTextArea1.setText("");
                    jTextArea1.setEnabled(false);
                    jButton4.setEnabled(false);
                }
            }
        }
    }

    // 以下の「住所から郵便番号を探す」ラジオボタンが選択された場合
    private void jRadioButton1ActionPerformed(ActionEvent evt) {
        // jLabel1 is enabled only in address mode, so a repeated click on the selected radio
        // button changes nothing.
        if (jLabel1.isEnabled()) {
            return;
        }
        // ここでは、「都道府県」ラベル＆コンボボックスの表示処理のみを行う
        jLabel1.setEnabled(true);
        jComboBox1.setEnabled(true);
        // Only the prefecture row is re-enabled here. The city and town rows stay disabled until
        // jComboBox1ActionPerformed loads a prefecture's file.
        jComboBox1.requestFocus();
        // ほかのパーツ表示は非表示にする
        jLabel4.setEnabled(false);
        jTextField1.setText("");
        jTextField1.setEnabled(false);
        // Turning off the search button and blanking the result row returns the lower part of the
        // window to the no-search state, whatever zip mode was showing.
        jButton3.setEnabled(false);
        jLabel6.setEnabled(false);
        jTextArea1.setText("");
        jTextArea1.setEnabled(false);
        jButton4.setEnabled(false);
    }

    // 以下の「町域」コンボボックスで別の値を選択した場合
    private void jComboBox3ActionPerformed(ActionEvent evt) {
        // 前回選択した値と今回選択した値が同じ場合は、以降の処理は不要
        if (selectedTownName.equals(jComboBox3.getSelectedItem().toString())) {
            // The guard swallows a reselection of the same item and also the action events fired
            // when other handlers set this combo back to index 0 after resetting selectedTownName.
            return;
        }
        // 選択した値にすべて置き換える
        selectedTownName = jComboBox3.getSelectedItem().toString();
        // 〈検索〉ボタンの利用可否と連動させる
        if (jComboBox3.getSelectedIndex() > 0) {
            // A real town is selected, so searching becomes possible. If a previous result is
            // still shown (button off, label on), it belongs to the old town and is cleared.
            if (!jButton3.isEnabled()) {
                jButton3.setEnabled(true);
                if (jLabel6.isEnabled()) {
                    // 検索結果が表示されている場合は、検索結果項目と〈検索結果のコピー〉ボタンを非アクティブにする
                    jLabel6.setEnabled(false);
                    jTextArea1.setText("");
                    jTextArea1.setEnabled(false);
                    jButton4.setEnabled(false);
                }
            }
        } else {
            // The placeholder is selected. If search was enabled it is turned off; otherwise the
            // result area is cleared, which is harmless when nothing is shown.
            if (jButton3.isEnabled()) {
                jButton3.setEnabled(false);
            } else {
                jLabel6.setEnabled(false);
                jTextArea1.setText("");
                jTextArea1.setEnabled(false);
                jButton4.setEnabled(false);
            }
        }
    }

    // 以下の「市区町村」コンボボックスで別の値を選択した場合
    private void jComboBox2ActionPerformed(ActionEvent evt) {
        // 前回選択した値と今回選択した値が同じ場合は、以降の処理は不要
        if (selectedCityName.equals(jComboBox2.getSelectedItem().toString())) {
            // The guard also makes the event fired by setSelectedIndex(0) in other handlers return
            // here, because they reset selectedCityName first.
            return;
        }
        // 選択した値にすべて置き換える
        selectedCityName = jComboBox2.getSelectedItem().toString();
        // 「町域」コンボボックスリセット処理（値をすべて削除して、第1件目にセットする）
        if (jComboBox3.getItemCount() > 1) {
            // The town handler will return early because selectedTownName is reset first, so the
            // button and result state are updated here instead.
            if (jComboBox3.getSelectedIndex() > 0) {
                // 選択した値を初期化
                selectedTownName = "（なし）";
                // （なし）を選択
                jComboBox3.setSelectedIndex(0);
                // 〈検索〉ボタンの処理と連動させる
                if (jButton3.isEnabled()) {
                    jButton3.setEnabled(false);
                } else {
                    jLabel6.setEnabled(false);
                    jTextArea1.setText("");
                    jTextArea1.setEnabled(false);
                    jButton4.setEnabled(false);
                }
            }
            // Towns are removed from the end down to index 1, keeping the placeholder.
            for (int i = jComboBox3.getItemCount(); i > 1; i--) {
                jComboBox3.removeItemAt(i - 1);
            }
        }
        // 第1件目以外が選択された場合は、町域値セット処理
        if (jComboBox2.getSelectedIndex() > 0) {
            // 同じ市区町村の行は連続しているので、見つけた後に別の市区町村の行になったらループを抜ける
            boolean hitFlag = false;  // 同市区町村の要素がみつかればtrue
            // The scan starts at the first row and relies on each city's rows being contiguous.
            // Example: rows for cities A, A, B, B, C with B selected add the towns of rows 3 and
            // 4, then stop at row 5.
            for (int i = 0; i < prefectureFileContents.size(); i++) {
                String[] prefectureFileColumns = prefectureFileContents.get(i).split(",");
                if (jComboBox2.getSelectedItem().toString().equals(prefectureFileColumns[1])) {
                    if (!hitFlag) {
                        hitFlag = true;
                    }
                    // A town that appears on several rows of the city, for example with different
                    // zips, is added once per row.
                    jComboBox3.addItem(prefectureFileColumns[2]);
                } else if (hitFlag) {
                    break;
                }
            }
            // Enabling happens only when the town row is off. It stays on when one city replaces
            // another.
            if (!jLabel3.isEnabled()) {
                jLabel3.setEnabled(true);
                jComboBox3.setEnabled(true);
            }
        } else {
            // The city placeholder was chosen, so the town row, which now holds only its
            // placeholder, is disabled.
            jLabel3.setEnabled(false);
            jComboBox3.setEnabled(false);
        }
    }

    // 以下の「都道府県」コンボボックスで別の値を選択した場合
    private void jComboBox1ActionPerformed(ActionEvent evt) {
        // 前回選択した値と今回選択した値が同じ場合は、以降の処理は不要
        if (selectedPrefectureName.equals(jComboBox1.getSelectedItem().toString())) {
            // The guard also makes the event fired by jRadioButton2ActionPerformed's
            // setSelectedIndex(0) proceed only when the stored name differs, which lets that call
            // run the cleanup below.
            return;
        }
        // 選択した値にすべて置き換える
        selectedPrefectureName = jComboBox1.getSelectedItem().toString();
        // 「市区町村」コンボボックスリセット処理（値をすべて削除して、第1件目にセットする）
        if (jComboBox2.getItemCount() > 1) {
            // selectedCityName is reset before setSelectedIndex(0), so the city handler fired by
            // it returns early.
            if (jComboBox2.getSelectedIndex() > 0) {
                // 選択した値を初期化
                selectedCityName = "（なし）";
                // （なし）を選択
                jComboBox2.setSelectedIndex(0);
            }
            // This keeps only the city placeholder; the new prefecture's cities are added below.
            for (int i = jComboBox2.getItemCount(); i > 1; i--) {
                jComboBox2.removeItemAt(i - 1);
            }
            // 「町域」コンボボックスリセット処理（値をすべて削除して、第1件目にセットする）
            if (jComboBox3.getItemCount() > 1) {
                if (jComboBox3.getSelectedIndex() > 0) {
                    // 選択した値を初期化
                    selectedTownName = "（なし）";
                    // （なし）を選択
                    jComboBox3.setSelectedIndex(0);
                    // 〈検索〉ボタンの処理と連動させる
                    if (jButton3.isEnabled()) {
                        jButton3.setEnabled(false);
                    } else {
                        jLabel6.setEnabled(false);
                        jTextArea1.setText("");
                        jTextArea1.setEnabled(false);
                        jButton4.setEnabled(false);
                    }
                }
                for (int i = jComboBox3.getItemCount(); i > 1; i--) {
                    jComboBox3.removeItemAt(i - 1);
                }
                // The town row is disabled because no city is selected any more.
                jLabel3.setEnabled(false);
                jComboBox3.setEnabled(false);
            }
            // 読み込み済みの住所ファイルの内容を破棄する
            prefectureFileContents.clear();
        }
        // Index 0 is the placeholder, which only disables the city row. Any other index loads that
        // prefecture's file.
        if (jComboBox1.getSelectedIndex() > 0) {
            try {
                // 当該都道府県の住所ファイルから値を読み取り、メモリ上に確保する
                FileInputStream fis = new FileInputStream(prefecturesDirectory.getPath() + File.separator + String.format("%02d", jComboBox1.getSelectedIndex()) + ".dat");
                // The file number is the combo index as two digits, for example index 13 gives
                // "13.dat". This matches the constructor, which appended combo items in file
                // order.
                InputStreamReader isr = new InputStreamReader(fis, "SJIS");
                BufferedReader prefectureFileReader = new BufferedReader(isr);
                // cityName holds the previous row's city. A combo entry is added only when it
                // changes, so each city is listed once as long as its rows are contiguous.
                String cityName = "";
                String prefectureFileRecord; // 保存済み住所ファイルから読み込んだ文字列を直接格納するバッファ
                while ((prefectureFileRecord = prefectureFileReader.readLine()) != null) {
                    // Every row of the prefecture is kept in memory for the town list and the
                    // address search, until another prefecture or zip mode clears it.
                    prefectureFileContents.add(prefectureFileRecord);
                    // 住所ファイルのカンマ区切りは、編集しないで（csvファイルではないので）
                    String[] prefectureFileColumns = prefectureFileRecord.split(",");
                    if (!cityName.equals(prefectureFileColumns[1])) {
                        cityName = prefectureFileColumns[1];
                        // 市区町村のコンボボックスに値をセットする
                        jComboBox2.addItem(cityName);
                    }
                }
                prefectureFileReader.close();
            } catch (Exception e) {
                // A missing or unreadable prefecture file ends the program with exit(1).
                JOptionPane.showMessageDialog(this, "例外が発生したため、本アプリケーションを終了します！",
                        "エラー", JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            }
            // The city row is enabled only if it is off, so switching between two prefectures
            // leaves it on.
            if (!jLabel2.isEnabled()) {
                jLabel2.setEnabled(true);
                jComboBox2.setEnabled(true);
            }
        } else {
            jLabel2.setEnabled(false);
            jComboBox2.setEnabled(false);
        }
    }

    /**
     * 7桁郵便番号検索ツール for Javaのmainメソッド
     *
     * @param args Command line parameters
     * @throws java.io.IOException IOException
     */
    public static void main(final String[] args) throws IOException {
        // プログラム実行パス取得（区切り文字がない場合はカレントフォルダ）
        appStorePath = System.getProperty("java.class.path");
        int separatorIndex = appStorePath.lastIndexOf(File.separator);
        // The program folder is the class path up to its last file separator. For example,
        // "/opt/app/caltevio.jar" gives "/opt/app", and a path with no separator gives ".". With
        // several class path entries, the cut falls at the last separator of the whole string.
        appStorePath = separatorIndex >= 0 ? appStorePath.substring(0, separatorIndex) : ".";
        // 同一プログラムからの多重起動は許可しない
        File judgeFile = new File(appStorePath + File.separator + "data" + File.separator + "prefectures");
        // data/prefectures doubles as a single-instance marker. It exists while an instance runs,
        // and the hook deletes it on exit. If the JVM stops without running shutdown hooks, the
        // folder stays and later launches stop here.
        if (judgeFile.exists()) {
            JOptionPane.showMessageDialog(null, "「7桁郵便番号検索ツール for Java」は、同一プログラムからの多重起動を許可していません！",
                    "エラー", JOptionPane.ERROR_MESSAGE);
            // This exits before any hook is registered, so a second launch leaves the running
            // instance's folder untouched.
            System.exit(0);
        }
        // 都道府県フォルダを作成
        prefecturesDirectory = judgeFile;
        // Both static fields are set before the frame is built, and the constructor reads them to
        // locate KEN_ALL.CSV and to write the prefecture files.
        prefecturesDirectory.mkdir();
        // プログラム終了時、都道府県フォルダを削除するフック処理を登録する
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                // Files are deleted first because File.delete removes a folder only when it is
                // empty. Only direct children are handled, which matches the flat set of .dat
                // files written by the constructor.
                if (prefecturesDirectory.exists()) {
                    File[] files = prefecturesDirectory.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                    prefecturesDirectory.delete();
                }
            }
        });
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // The look and feel is chosen by name. If Metal is not installed, the loop ends
                // with the default unchanged.
                if ("Metal".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and startup continues with the current look
            // and feel.
            Logger.getLogger(CalteVioUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(CalteVioUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(CalteVioUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(CalteVioUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        // 本プログラムのメイン画面を表示
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // The frame is built on the event thread, so the constructor's CSV split runs
                // there before the window becomes visible.
                new CalteVioUI().setVisible(true);
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel2 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jLabel3 = new JLabel();
        jComboBox3 = new JComboBox<>();
        jRadioButton1 = new JRadioButton();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        jTextField1 = new JTextField();
        jLabel5 = new JLabel();
        jRadioButton2 = new JRadioButton();
        jPanel4 = new JPanel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButton3 = new JButton();
        jSeparator2 = new JSeparator();
        jButton4 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem2 = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jMenuItem3 = new JMenuItem();

        // EXIT_ON_CLOSE ends the JVM through System.exit, which runs the shutdown hook that
        // deletes the prefecture folder.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("7桁郵便番号検索ツール for Java");
        setResizable(false);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Icons are loaded as class path resources from the package folder.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/my/caltevio/Exit24.png"))); // NOI18N
        jButton1.setToolTipText("終了");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/my/caltevio/About24.png"))); // NOI18N
        jButton2.setToolTipText("本アプリケーションについて");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel1.setBorder(BorderFactory.createTitledBorder("検索処理"));
        jPanel1.setPreferredSize(new Dimension(712, 467));

        jLabel1.setText("都道府県：");

        // Each combo starts with the single placeholder "（なし）" at index 0. The handlers treat
        // index 0 as no selection, and their removal loops never delete it.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "（なし）" }));
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jLabel2.setText("市区町村：");
        // The start state is address mode, with only the prefecture row enabled. The city and town
        // rows wait for a selection above them.
        jLabel2.setEnabled(false);

        jComboBox2.setModel(new DefaultComboBoxModel<>(new String[] { "（なし）" }));
        jComboBox2.setEnabled(false);
        jComboBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        jLabel3.setText("町域：");
        jLabel3.setEnabled(false);

        jComboBox3.setModel(new DefaultComboBoxModel<>(new String[] { "（なし）" }));
        jComboBox3.setEnabled(false);
        jComboBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox3ActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButton1);
        // Address mode is preselected, which matches the enabled prefecture row and the disabled
        // zip row.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("住所から郵便番号を探す");
        jRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 660, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 660, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 660, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3)))
                    .addComponent(jRadioButton1))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addComponent(jRadioButton1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jLabel4.setText("郵便番号：");
        jLabel4.setEnabled(false);

        jTextField1.setEnabled(false);
        // keyReleased is used because the typed character is already in the text by then, so the
        // handler can filter and trim the full contents.
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextField1KeyReleased(evt);
            }
        });

        jLabel5.setForeground(new Color(127, 157, 185));
        jLabel5.setText("※ハイフンを入れずに7桁の半角数字を入力");

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("郵便番号から住所を探す");
        jRadioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addGap(0, 0, 0))
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jRadioButton2)
                .addGap(0, 0, 0))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jRadioButton2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)))
        );

        jLabel6.setText("検索結果：");
        jLabel6.setEnabled(false);

        // The result area is never editable. Its enabled flag only shows whether a result is on
        // display.
        jTextArea1.setEditable(false);
        jTextArea1.setEnabled(false);
        jScrollPane1.setViewportView(jTextArea1);

        jButton3.setText("検索");
        // Search starts disabled and is enabled by choosing a town or by typing seven digits.
        jButton3.setEnabled(false);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The widths here are fixed preferred sizes. Together with setResizable(false), they keep
        // the window at one layout.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 684, GroupLayout.PREFERRED_SIZE)
            .addComponent(jButton3)
            .addComponent(jLabel6)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jButton3)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel6)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 684, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jButton4.setText("検索結果のコピー");
        jButton4.setEnabled(false);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jMenu1.setText("ファイル");

        jMenuItem1.setIcon(new ImageIcon(getClass().getResource("/my/caltevio/Exit16.png"))); // NOI18N
        jMenuItem1.setText("終了");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("ヘルプ");

        jMenuItem2.setText("最新版のダウンロード");
        jMenuItem2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);
        jMenu2.add(jSeparator1);

        jMenuItem3.setIcon(new ImageIcon(getClass().getResource("/my/caltevio/About16.png"))); // NOI18N
        jMenuItem3.setText("本アプリケーションについて");
        jMenuItem3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 718, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4, Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE)
                .addGap(40, 40, 40)
                .addComponent(jButton4)
                .addContainerGap())
        );

        // pack sizes the frame from the layouts, and a null argument to setLocationRelativeTo
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }
}
