/*
 * Runtime exception whose message reads "description : erreur pour [key] : reason", without the
 * description part when it is null; getMessage returns this text even when a cause is given.
 */
package fr.bl.gbox.bean;

public class BeanException extends RuntimeException {

	String msg;
	protected final void buildMessage(BBean bean, String key, String message) {
		msg = "";
		if (bean.getDescription() != null)
			msg = bean.getDescription() + " : ";
		msg += "erreur pour [" + key + "] : " + message;
	}

	public BeanException(BBean bean, String key, String message) {
		buildMessage(bean, key, message);
	}

	public BeanException(BBean bean, String key, String message, Throwable cause) {
		super(cause);
		buildMessage(bean, key, message);
	}

	@Override
	public String getMessage() {
		return msg;
	}

}
