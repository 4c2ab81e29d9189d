/**
 * Stand-in for the suite's registration program, EnRegisterMaths.jar, which these machines don't
 * have. It prints what it is and the arguments it received, and ends.
 */
public class EnRegisterMaths {

    public static void main(String[] args) {
        System.out.println("EnRegisterMaths stand-in: started, args=[" + String.join(" ", args) + "]");
    }
}
