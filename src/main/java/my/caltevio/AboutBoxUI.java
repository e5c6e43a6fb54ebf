/*
 * Builds a small fixed-size dialog that shows the application name and a version label above a
 * close button. The constructor passes the parent and modality to JDialog and then lays out the
 * components once. Both the button and the window's close control only hide the dialog, so the
 * same instance can be shown again with setVisible(true).
 */
package my.caltevio;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * 「本アプリケーションについて」画面
 * <p>
 * 本アプリケーションの名称とバージョンを表示する
 */
public class AboutBoxUI extends JDialog {

    /**
     * ＜閉じる＞ボタン
     */
    private JButton jButton1;

    /**
     * 「7桁郵便番号検索ツール for Java」のラベル
     */
    private JLabel jLabel1;

    /**
     * 「バージョン：1.0」のラベル
     */
    private JLabel jLabel2;

    /**
     * コンストラクタ
     *
     * @param parent 親フレーム
     * @param modal モーダル表示の場合はtrue
     */
    public AboutBoxUI(Frame parent, boolean modal) {
        // The parent given here is what getParent() returns later in initComponents for centring,
        // so the super call has to run before the layout is built.
        super(parent, modal);
        initComponents();
    }

    // 以下の閉じるボタンが押された場合
    private void jButton1ActionPerformed(ActionEvent evt) {
        // 本画面を非表示にする
        setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButton1 = new JButton();

        // HIDE_ON_CLOSE keeps the dialog and its components alive after a title-bar close, which
        // matches what the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("本アプリケーションについて");
        setResizable(false);

        jLabel1.setText("7桁郵便番号検索ツール for Java");

        // data/about.datに記載しているバージョンと合わせる
        jLabel2.setText("バージョン：1.0");

        jButton1.setText("閉じる");
        // The anonymous listener only forwards to jButton1ActionPerformed, which hides the dialog.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Horizontally both labels sit at the leading margin and the button is pushed to the
        // trailing edge of the same column; vertically the three stack, with a small gap between
        // the labels and a larger one before the button.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jButton1, Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // pack sizes the non-resizable dialog to its components' preferred sizes, and it runs
        // before centring so the position is computed from the final size.
        pack();
        setLocationRelativeTo(getParent());
    }
}
