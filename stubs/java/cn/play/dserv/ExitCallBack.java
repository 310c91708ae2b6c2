// Stand-in for the exit-confirmation SDK's callback (cn.play.dserv).
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
