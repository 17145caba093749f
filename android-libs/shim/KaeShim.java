// Build tooling: Kotlin 1.9's kotlin-android-extensions registrar only reports its removal; this registers its synthetic views and @Parcelize.
import com.intellij.mock.MockProject;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;

public class KaeShim implements ComponentRegistrar {
    public void registerProjectComponents(MockProject p, CompilerConfiguration c) {
        AndroidComponentRegistrar.Companion.registerParcelExtensions(p);
        AndroidComponentRegistrar.Companion.registerViewExtensions(c, true, p);
    }
}
