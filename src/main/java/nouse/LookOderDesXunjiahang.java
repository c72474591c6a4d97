package nouse;

/**
 * 询价单详情：与行情详情相同，按 quoteid 取单显示
 */
public class LookOderDesXunjiahang extends LookOderDesHangQing {
}
