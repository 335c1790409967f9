package deltix.qsrv.comm.xml;

import com.sun.xml.bind.v2.model.annotation.RuntimeAnnotationReader;
import com.sun.xml.bind.v2.model.annotation.RuntimeInlineAnnotationReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Proxy;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Stand-in for the outside library of this name, which no registry serves. Its reader reads the
 * members Throwable declares as @XmlTransient, so that exception types bind as beans; every other
 * member is read by JAXB's own RuntimeInlineAnnotationReader.
 */
public class ThrowableTransientAnnotationReaderBuilder {

	@XmlTransient
	private static Object transientMarker;

	public RuntimeAnnotationReader buildInstance() throws Exception {
		final XmlTransient xmlTransient = ThrowableTransientAnnotationReaderBuilder.class
				.getDeclaredField("transientMarker").getAnnotation(XmlTransient.class);
		final RuntimeInlineAnnotationReader reader = new RuntimeInlineAnnotationReader();
		return (RuntimeAnnotationReader) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { RuntimeAnnotationReader.class }, (proxy, method, args) -> {
					Object member = args != null && args.length > 1 ? args[1] : args != null && args.length > 0 ? args[0] : null;
					if (member instanceof Member && ((Member) member).getDeclaringClass() == Throwable.class) {
						if (method.getReturnType() == Annotation[].class) {
							return new Annotation[] { xmlTransient };
						}
						boolean asked = args[0] == XmlTransient.class;
						if (method.getReturnType() == boolean.class) {
							return asked;
						}
						return asked ? xmlTransient : null;
					}
					try {
						return method.invoke(reader, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}
}
